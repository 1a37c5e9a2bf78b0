/*
 * Lombok @Data event holding the id of the clicked option action.
 */
package events2;

import lombok.Data;

@Data
public final class OptionItemClickedEvent {
    private final Integer actionId;
}
