package api;

import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider;

/**
 * Full URLs of the old request classes (CacheableRequest.getUrl) for cards, under the card
 * microservices base. Read once, when the class is first used, so Koin must have started by then.
 */
public final class ApiUrls {
    public static final String CARDS_LIST_URL = cardUrl("list");
    public static final String CARD_DETAILS = cardUrl("details");
    public static final String PREPARE_CARD_URL = cardUrl("prepareActivateCard");
    public static final String PUSH_ACTIVATE_CARD_URL = cardUrl("pushActivateCard");
    public static final String PREPARE_CHANGE_PIN_URL = cardUrl("prepareChangePin");
    public static final String PUSH_CHANGE_PIN_URL = cardUrl("pushChangePin");

    private ApiUrls() {
    }

    private static String cardUrl(String path) {
        return BaseUrlProvider.getBaseUrlMicroservicesStatic() + "products/card/" + path;
    }
}
