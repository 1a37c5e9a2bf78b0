/*
 * Sorts each account type into one of two unified groups: ACCOUNT and VAT override the method to
 * give ACCOUNTS, while SAVING, SAVER and SAVING_BP fall back to SAVINGS.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

public enum AccountType {
	ACCOUNT {
		@Override
		public UnifiedAccountType getUnifiedAccountType() {
			return UnifiedAccountType.ACCOUNTS;
		}
	},
	SAVING,
	SAVER,
	SAVING_BP,
	VAT {
		@Override
		public UnifiedAccountType getUnifiedAccountType() {
			return UnifiedAccountType.ACCOUNTS;
		}
	};

    /**
     * This is the default group for any constant without its own override.
     */
    private UnifiedAccountType getType() {
    	return UnifiedAccountType.SAVINGS;
    }
    
    public UnifiedAccountType getUnifiedAccountType() {
    	return getType();
    }
    
    @SuppressWarnings("WeakerAccess")
    public enum UnifiedAccountType {
    	ACCOUNTS, SAVINGS
    }
}
