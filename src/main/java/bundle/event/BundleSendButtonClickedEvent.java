/*
 * Field-less event; Lombok @Data gives it equals, hashCode and toString, so all instances compare
 * equal.
 */
package bundle.event;

import lombok.Data;

@Data
public class BundleSendButtonClickedEvent {
}
