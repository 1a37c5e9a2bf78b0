package companyevents;

import lombok.Data;

/**
 * Posted when a company row is tapped; PickCompanyActivity returns the id as its result.
 */
@Data
public final class CompanyPickedEvent {
    private final String companyId;
}
