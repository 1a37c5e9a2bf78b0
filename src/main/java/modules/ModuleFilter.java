package modules;

import com.melsavia.bankpocztowy.domain.modules.Module;

public interface ModuleFilter {
    /**
     * True when the bank has switched the module off.
     */
    boolean isDisabled(Module module);
}
