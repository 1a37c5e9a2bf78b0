package events;

import com.melsavia.bankpocztowy.dictionary.DictionaryName;

/**
 * Posted on the EventBus when a dictionary has been fetched and cached.
 */
public class DictionaryLoadedEvent {

    private final DictionaryName dictionaryName;

    public DictionaryLoadedEvent(DictionaryName dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public DictionaryName getDictionaryName() {
        return dictionaryName;
    }
}
