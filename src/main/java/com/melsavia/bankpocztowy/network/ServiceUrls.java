/*
 * Builds the absolute addresses of the backend endpoints as Android Uri values. Each public method
 * hands a fixed relative path to one of two private builders, which read a base URL from
 * BaseUrlProvider at that moment, parse it, copy it with buildUpon and append the path without
 * escaping it. Nearly every endpoint hangs off the web service base, and the two card
 * secure-details endpoints use the microservices base instead. No state is kept, so each call
 * returns a new Uri and a changed base takes effect on the next call.
 */
package com.melsavia.bankpocztowy.network;

import android.net.Uri;

import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider;

/**
 * Abstract and holding only static methods, it is used without instances, and its methods can be
 * called in any order.
 */
public abstract class ServiceUrls {

    /**
     * appendEncodedPath keeps the slashes inside path as segment separators and puts one slash
     * between the base path and path whether or not the base ends in one. So a base path of /ms or
     * /ms/ plus products/card/prepareSecureDetails both give
     * /ms/products/card/prepareSecureDetails.
     */
    private static Uri.Builder microservicesUrlBuilder(String path) {
        return Uri.parse(BaseUrlProvider.getBaseUrlMicroservicesStatic()).buildUpon().appendEncodedPath(path);
    }


    /**
     * Paths are written relative, with no leading slash, because the builder supplies the
     * separator. prelogin/fingerprint therefore adds two segments, prelogin and fingerprint, after
     * the web service base path.
     */
    public static Uri fingerprintUrl() {
        return webServiceUrlBuilder("prelogin/fingerprint").build();
    }

    public static Uri preloginSettingsUrl() {
        return webServiceUrlBuilder("prelogin/settings").build();
    }

    /**
     * Built on the web service base, unlike the similarly named prepareSecureDetailsUrl, which is
     * built on the microservices base.
     */
    public static Uri prepareOrderUrl() {
        return webServiceUrlBuilder("order/prepareOrder").build();
    }

    public static Uri accountsUrl() {
        return webServiceUrlBuilder("products/accounts").build();
    }

    public static Uri savingDetailsUrl() {
        return webServiceUrlBuilder("products/savingDetails").build();
    }

    public static Uri pushOrderUrl() {
        return webServiceUrlBuilder("order/pushOrder").build();
    }

    public static Uri refundUrl() {
        return webServiceUrlBuilder("loyalty/refund").build();
    }

    public static Uri registerDeviceUrl() {
        return webServiceUrlBuilder("auth/registerDevice").build();
    }

    public static Uri registerMarketApplicationUrl() {
        return webServiceUrlBuilder("offer/registerMarketApplication").build();
    }

    public static Uri registerOfferApplicationUrl() {
        return webServiceUrlBuilder("offer/registerOfferApplication").build();
    }

    public static Uri registerOfferServiceUrl() {
        return webServiceUrlBuilder("offer/registerOfferService").build();
    }

    public static Uri registerPublicOfferApplicationUrl() {
        return webServiceUrlBuilder("offer/registerPublicOfferApplication").build();
    }

    public static Uri registerPublicInactiveAppOfferApplicationUrl() {
        return webServiceUrlBuilder("offer/registerPublicInactiveAppOfferApplication").build();
    }

    public static Uri rejectInvoiceUrl() {
        return webServiceUrlBuilder("invoice/reject").build();
    }

    public static Uri removeTransfersUrl() {
        return webServiceUrlBuilder("bundle/removeTransfers").build();
    }

    public static Uri requestForRegistrationUrl() {
        return webServiceUrlBuilder("auth/requestForRegistration").build();
    }

    public static Uri saveInvoiceUrl() {
        return webServiceUrlBuilder("invoice/save").build();
    }

    public static Uri verifyInvoiceUrl() {
        return webServiceUrlBuilder("invoice/verify").build();
    }

    public static Uri savingSharesUrl() {
        return webServiceUrlBuilder("products/savingShares").build();
    }

    public static Uri sendIcsUrl() {
        return webServiceUrlBuilder("calendar/event/sendICS").build();
    }

    public static Uri sentNrbUrl() {
        return webServiceUrlBuilder("products/account/sentnrb").build();
    }

    /**
     * This and getTransferCheckStatus share the prefix invoice/config/transferCheckStatus and
     * differ only in the last segment: set here, get there.
     */
    public static Uri transferCheckStatusSetUrl() {
        return webServiceUrlBuilder("invoice/config/transferCheckStatus/set").build();
    }

    public static Uri uploadImageSyncUrl() {
        return webServiceUrlBuilder("invoice/uploadImageSync").build();
    }

    public static Uri verifyPaymentUrl() {
        return webServiceUrlBuilder("invoice/verifyPayment").build();
    }

    /**
     * Three segments. getDepositDetails and getDepositInterestRate share the same
     * products/deposits prefix.
     */
    public static Uri depositsAddUrl() {
        return webServiceUrlBuilder("products/deposits/add").build();
    }

    public static Uri addSavingUrl() {
        return webServiceUrlBuilder("products/addSaving").build();
    }

    /**
     * addSavingValidate is one segment of its own, not addSaving followed by a validate segment,
     * so the two paths share only products.
     */
    public static Uri addSavingValidateUrl() {
        return webServiceUrlBuilder("products/addSavingValidate").build();
    }

    public static Uri authorizeFirstSessionUrl() {
        return webServiceUrlBuilder("auth/authorizeFirstSession").build();
    }


    /**
     * Joins path to the web service base the same way microservicesUrlBuilder joins it to the
     * microservices base. The base string is fetched and parsed on every call, and nothing is
     * cached. The builder is returned unbuilt so that a caller can append more before build.
     */
    private static Uri.Builder webServiceUrlBuilder(String path) {
        return Uri.parse(BaseUrlProvider.getBaseUrlWebServiceStatic()).buildUpon().appendEncodedPath(path);
    }

    /**
     * Appends path and then subPath in two separate steps, so exactly one slash lands between
     * them. Neither is escaped, so subPath must already be a valid encoded segment, and a slash
     * inside it would split it into further segments.
     */
    private static Uri.Builder webServiceUrlBuilderWithSubpath(String path, String subPath) {
        return Uri.parse(BaseUrlProvider.getBaseUrlWebServiceStatic()).buildUpon().appendEncodedPath(path).appendEncodedPath(subPath);
    }


    public static Uri cancelMarkAsExecutedUrl() {
        return webServiceUrlBuilder("calendar/event/cancelMarkAsExecuted").build();
    }

    /**
     * The get prefix on this and the following methods is only part of the name. The Uri is built
     * exactly as in the methods ending in Url.
     */
    public static Uri getBankData() {
        return webServiceUrlBuilder("transfer/bankData").build();
    }

    public static Uri getBundleList() {
        return webServiceUrlBuilder("bundle/list").build();
    }

    public static Uri getCalc() {
        return webServiceUrlBuilder("products/getCalc").build();
    }

    public static Uri getConfiguration() {
        return webServiceUrlBuilder("calendar/configuration/get").build();
    }

    public static Uri getCounterparties() {
        return webServiceUrlBuilder("counterparty/counterparties").build();
    }

    public static Uri getCrossCurrencyAmount() {
        return webServiceUrlBuilder("transfer/crossCurrencyAmount").build();
    }

    /**
     * This and getEvneZaData are the only paths starting with v2, and that v2 is simply the first
     * segment of the relative path.
     */
    public static Uri getCurrencyConversion() {
        return webServiceUrlBuilder("v2/transfer/sepaCurrencyConversion").build();
    }

    public static Uri getCurrentInvoicesList() {
        return webServiceUrlBuilder("invoice/currentList").build();
    }

    public static Uri getDepositDetails() {
        return webServiceUrlBuilder("products/deposits/depositDetails").build();
    }

    public static Uri getDepositInterestRate() {
        return webServiceUrlBuilder("products/deposits/depositInterests").build();
    }

    public static Uri getDictionary() {
        return webServiceUrlBuilder("").build();
    }

    public static Uri getEventDetails() {
        return webServiceUrlBuilder("calendar/event/details").build();
    }

    public static Uri getEventExternalDetails() {
        return webServiceUrlBuilder("calendar/event/externalDetails").build();
    }

    public static Uri getEventList() {
        return webServiceUrlBuilder("calendar/event/list").build();
    }

    public static Uri getEvneZaData() {
        return webServiceUrlBuilder("v2/transfer/foreignBankData").build();
    }

    public static Uri getInvoiceEmailsConfig() {
        return webServiceUrlBuilder("invoice/config/emails").build();
    }

    public static Uri getInvoicesDetails() {
        return webServiceUrlBuilder("invoice/get").build();
    }

    public static Uri getLoanDetails() {
        return webServiceUrlBuilder("products/loans/loanDetails").build();
    }

    public static Uri getMainSavingAccounts() {
        return webServiceUrlBuilder("products/mainSavingAccounts").build();
    }

    public static Uri getOfferStatements() {
        return webServiceUrlBuilder("offer/getOfferStatements").build();
    }

    public static Uri getOffers() {
        return webServiceUrlBuilder("offer/offerList").build();
    }

    public static Uri getSavingConfig() {
        return webServiceUrlBuilder("products/getSavingConfig").build();
    }

    public static Uri getSavings() {
        return webServiceUrlBuilder("products/savings").build();
    }

    public static Uri getSavingsProductsList() {
        return webServiceUrlBuilder("products/savingProducts").build();
    }

    public static Uri getStandingOrder() {
        return webServiceUrlBuilder("transfer/standingOrder").build();
    }

    public static Uri getTransactionListForRefund() {
        return webServiceUrlBuilder("loyalty/transactionList").build();
    }

    public static Uri getTransferAvailability() {
        return webServiceUrlBuilder("transfer/transferAvailability").build();
    }

    public static Uri getTransferCheckStatus() {
        return webServiceUrlBuilder("invoice/config/transferCheckStatus/get").build();
    }

    public static Uri getTransferParams() {
        return webServiceUrlBuilder("transfer/transferParams").build();
    }


    /**
     * Only this method and pushSecureDetailsUrl use the microservices base, so pointing that base
     * elsewhere moves just these two endpoints.
     */
    public static Uri prepareSecureDetailsUrl() {
        return microservicesUrlBuilder("products/card/prepareSecureDetails").build();
    }

    public static Uri pushSecureDetailsUrl() {
        return microservicesUrlBuilder("products/card/pushSecureDetails").build();
    }

    /**
     * closeSessionUrl, createSessionUrl, heartbeatUrl, authorizeFirstSessionUrl, registerDeviceUrl
     * and requestForRegistrationUrl all sit under auth on the web service base.
     */
    public static Uri closeSessionUrl() {
        return webServiceUrlBuilder("auth/closeSession").build();
    }

    public static Uri createAndOrderUrl() {
        return webServiceUrlBuilder("calendar/event/createAndOrder").build();
    }

    public static Uri createEventUrl() {
        return webServiceUrlBuilder("calendar/event/create").build();
    }

    public static Uri createSessionUrl() {
        return webServiceUrlBuilder("auth/createSession").build();
    }

    public static Uri createStandingOrderUrl() {
        return webServiceUrlBuilder("calendar/event/createStandingOrder").build();
    }

    public static Uri deleteEventUrl() {
        return webServiceUrlBuilder("calendar/event/delete").build();
    }

    public static Uri generateIdUrl() {
        return webServiceUrlBuilder("calendar/event/generateId").build();
    }

    /**
     * The only endpoint that takes an argument. With issuerId 42 the result ends in
     * invoice/issuer/image/42. The id is inserted as given, so callers must pass it already
     * encoded as a single segment.
     */
    public static Uri issuerImageUrl(String issuerId) {
        return webServiceUrlBuilderWithSubpath("invoice/issuer/image", issuerId).build();
    }

    public static Uri heartbeatUrl() {
        return webServiceUrlBuilder("auth/heartbeat").build();
    }

    public static Uri markAsExecutedUrl() {
        return webServiceUrlBuilder("calendar/event/markAsExecuted").build();
    }

    public static Uri markAsOrderedUrl() {
        return webServiceUrlBuilder("calendar/event/markAsOrdered").build();
    }

    public static Uri markAsPaidUrl() {
        return webServiceUrlBuilder("invoice/markAsPaid").build();
    }

    public static Uri markAsUnpaidUrl() {
        return webServiceUrlBuilder("invoice/markAsUnpaid").build();
    }

    public static Uri modifyEventUrl() {
        return webServiceUrlBuilder("calendar/event/modify").build();
    }

    public static Uri modifyNotificationsUrl() {
        return webServiceUrlBuilder("calendar/event/modifyNotifications").build();
    }

    public static Uri modifyNameUrl() {
        return webServiceUrlBuilder("products/modifyName").build();
    }

    public static Uri modifySavingAimUrl() {
        return webServiceUrlBuilder("products/modifySavingAim").build();
    }

    public static Uri modifySavingLoadUrl() {
        return webServiceUrlBuilder("products/modifySavingLoad").build();
    }
}
