package modules;

import com.melsavia.bankpocztowy.domain.modules.Module;

public interface ModuleFilter {
    /**
     * True when the module passes this filter.
     */
    boolean accepts(Module module);
}
