package pl.envelobank.aplikacja;

/**
 * The binding-resource ids that the data binding compiler writes for the app: one id per bindable
 * variable, the same numbers that the bindings in app/binding pass to notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;
    public static final int amount = 1;
    public static final int amountErrorType = 2;
    public static final int buttonEnabled = 5;
    public static final int canSelectOperators = 6;
    public static final int chosenAccount = 8;
    public static final int currency = 13;
    public static final int data = 14;
    public static final int editable = 15;
    public static final int errorMessage = 16;
    public static final int errorText = 17;
    public static final int footerHandler = 19;
    public static final int isAppActivated = 23;
    public static final int mail = 24;
    public static final int mailConfirmationChecked = 25;
    public static final int mailErrorType = 26;
    public static final int maxAmount = 27;
    public static final int onRetryClick = 28;
    public static final int operator = 29;
    public static final int recipientName = 34;
    public static final int recipientNameErrorType = 35;
    public static final int recipientNumber = 36;
    public static final int recipientNumberErrorType = 37;
    public static final int regulationSwitchChecked = 39;
    public static final int show = 42;
    public static final int value = 44;
    public static final int state = 46;
}
