/*
 * Static helpers for savings configuration. Several helpers translate between config items,
 * dictionary items and notify triggers by matching a dictionary item's name to a config item's
 * label key, and one more builds the combined list of config items. Others convert BankNrb entries
 * to Accounts and dictionary values to NotificationChannel constants. The rest find or remove
 * loads by group and build labels and formatted value strings for each load type. All members are
 * static, and the class holds no state.
 */
package savings2;

import android.content.Context;

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.BankNrb;
import com.melsavia.bankpocztowy.network.pojo.Load;
import com.melsavia.bankpocztowy.network.pojo.LoadAmount;
import com.melsavia.bankpocztowy.network.pojo.LoadPercent;
import com.melsavia.bankpocztowy.network.pojo.LoadRound;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingConfigResponseData;
import com.melsavia.bankpocztowy.network.pojo.savings.AimNotifyTrigger;
import com.melsavia.bankpocztowy.network.pojo.savings.ConfigItem;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.envelobank.aplikacja.R;

public abstract class SavingsHelper {
    /**
     * Results follow config-item order, then dictionary order inside each. A dictionary item is
     * added once for each config item whose label key equals its name, so duplicates can appear.
     */
    public static List<DictionaryItem> matchConfigItems(List<ConfigItem> configItems, List<DictionaryItem> dictionaryItems) {
        ArrayList matches = new ArrayList();
        for (ConfigItem configItem : configItems) {
            for (DictionaryItem dictionaryItem : dictionaryItems) {
                // A dictionary item with a null name throws NullPointerException here.
                if (dictionaryItem.getName().equals(configItem.getLabelKey())) {
                    matches.add(dictionaryItem);
                }
            }
        }
        return matches;
    }

    /**
     * Null entries are skipped. Each remaining BankNrb gives one Account with its nrb, funds,
     * product id and nrbName, the last stored as the name.
     */
    public static List<Account> toAccounts(List<BankNrb> bankNrbs) {
        ArrayList accounts = new ArrayList();
        for (BankNrb bankNrb : bankNrbs) {
            if (bankNrb != null) {
                Account account = new Account();
                account.setNrb(bankNrb.getNrb());
                account.setFunds(bankNrb.getFunds());
                account.setName(bankNrb.getNrbName());
                account.setProductId(bankNrb.getProductId());
                accounts.add(account);
            }
        }
        return accounts;
    }

    public static ArrayList<ConfigItem> getNotifyConfigItems(GetSavingConfigResponseData getSavingConfigResponseData) {
        ArrayList<ConfigItem> configItems = new ArrayList<>();
        // Values of notifyTriggers come first, then notifyTriggersOthers, with no de-duplication
        // between the two maps.
        configItems.addAll(getSavingConfigResponseData.getConfig().getNotifyTriggers().values());
        configItems.addAll(getSavingConfigResponseData.getConfig().getNotifyTriggersOthers().values());
        return configItems;
    }

    /**
     * A null load, and any type other than PERCENT, such as AMOUNT, returns the round label.
     */
    public static String getLoadTypeLabel(Load load, Context context) {
        String roundLabel = context.getString(R.string.savings_payment_round);
        if (load == null) {
            return roundLabel;
        }
        // A load whose getType returns null makes the enum switch throw NullPointerException.
        switch (load.getType()) {
            case PERCENT:
                return context.getString(R.string.savings_payment_percent);
            case ROUND:
                return context.getString(R.string.savings_payment_round);
            default:
                return roundLabel;
        }
    }

    /**
     * Returns the first item whose name equals the given name, or null if none does.
     */
    private static DictionaryItem findDictionaryItem(String name, List<DictionaryItem> dictionaryItems) {
        for (DictionaryItem dictionaryItem : dictionaryItems) {
            if (dictionaryItem.getName().equals(name)) {
                return dictionaryItem;
            }
        }
        return null;
    }

    /**
     * For each requested trigger, both trigger maps are scanned, and the dictionary item matching
     * each matched entry's label key is added. When no dictionary item has that name,
     * findDictionaryItem returns null and null is added. A trigger present in both maps yields two
     * entries.
     */
    public static List<DictionaryItem> getTriggerDictionaryItems(List<AimNotifyTrigger> triggers, GetSavingConfigResponseData getSavingConfigResponseData, List<DictionaryItem> dictionaryItems) {
        ArrayList items = new ArrayList();
        for (AimNotifyTrigger aimNotifyTrigger : triggers) {
            for (Map.Entry<AimNotifyTrigger, ConfigItem> entry : getSavingConfigResponseData.getConfig().getNotifyTriggers().entrySet()) {
                if (entry.getKey().equals(aimNotifyTrigger)) {
                    items.add(findDictionaryItem(entry.getValue().getLabelKey(), dictionaryItems));
                }
            }
            for (Map.Entry<AimNotifyTrigger, ConfigItem> entry2 : getSavingConfigResponseData.getConfig().getNotifyTriggersOthers().entrySet()) {
                if (entry2.getKey().equals(aimNotifyTrigger)) {
                    items.add(findDictionaryItem(entry2.getValue().getLabelKey(), dictionaryItems));
                }
            }
        }
        return items;
    }

    /**
     * Null items, such as those getTriggerDictionaryItems can produce, are skipped. Any other
     * value that is not a NotificationChannel constant name makes valueOf throw
     * IllegalArgumentException.
     */
    public static List<NotificationChannel> toNotificationChannels(List<DictionaryItem> dictionaryItems) {
        ArrayList channels = new ArrayList();
        for (DictionaryItem dictionaryItem : dictionaryItems) {
            if (dictionaryItem != null) {
                channels.add(NotificationChannel.valueOf(dictionaryItem.getValue()));
            }
        }
        return channels;
    }

    /**
     * Removes entries in place through the iterator, which avoids the
     * ConcurrentModificationException that list.remove inside a for-each loop would raise. A load
     * with a null group throws NullPointerException.
     */
    public static void removeLoadsInGroup(List<Load> loads, Group group) {
        Iterator<Load> iterator = loads.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getGroup().equals(group)) {
                iterator.remove();
            }
        }
    }

    /**
     * Same matching as matchConfigItems with the arguments swapped, but equals is called on the
     * label key, so a null label key throws here instead of a null name.
     */
    public static List<DictionaryItem> matchDictionaryItems(List<DictionaryItem> dictionaryItems, ArrayList<ConfigItem> configItems) {
        ArrayList matches = new ArrayList();
        Iterator<ConfigItem> it = configItems.iterator();
        while (it.hasNext()) {
            ConfigItem next = it.next();
            for (DictionaryItem dictionaryItem : dictionaryItems) {
                if (next.getLabelKey().equals(dictionaryItem.getName())) {
                    matches.add(dictionaryItem);
                }
            }
        }
        return matches;
    }

    /**
     * Returns the first load whose group is the same reference as the given group, or null when
     * none matches or the list is empty.
     */
    public static Load findLoadForGroup(List<Load> loads, Group group) {
        for (Load load : loads) {
            if (load.getGroup() == group) {
                return load;
            }
        }
        return null;
    }

    /**
     * A null load gives an empty string, and so does any type without a case, so callers always
     * get a non-null label.
     */
    public static String getTransferTypeLabel(Load load, Context context) {
        String label = "";
        if (load == null) {
            return "";
        }
        switch (load.getType()) {
            case PERCENT:
                label = context.getString(R.string.savings_transfer_percent);
                break;
            case AMOUNT:
                label = context.getString(R.string.savings_transfer_fixed);
                break;
            case ROUND:
                label = context.getString(R.string.savings_transfer_round);
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * The reverse of getTriggerDictionaryItems: for each dictionary item, every trigger in either
     * map whose label key equals the item's name is collected, in dictionary order. A trigger in
     * both maps is added twice.
     */
    public static List<AimNotifyTrigger> findTriggersByDictionary(List<DictionaryItem> dictionaryItems, GetSavingConfigResponseData getSavingConfigResponseData) {
        ArrayList triggers = new ArrayList();
        for (DictionaryItem dictionaryItem : dictionaryItems) {
            for (Map.Entry<AimNotifyTrigger, ConfigItem> entry : getSavingConfigResponseData.getConfig().getNotifyTriggers().entrySet()) {
                if (dictionaryItem.getName().equals(entry.getValue().getLabelKey())) {
                    triggers.add(entry.getKey());
                }
            }
            for (Map.Entry<AimNotifyTrigger, ConfigItem> entry2 : getSavingConfigResponseData.getConfig().getNotifyTriggersOthers().entrySet()) {
                if (dictionaryItem.getName().equals(entry2.getValue().getLabelKey())) {
                    triggers.add(entry2.getKey());
                }
            }
        }
        return triggers;
    }

    /**
     * The load must be non-null and its type must match its subclass, or the cast throws
     * ClassCastException. PERCENT gives the value followed by a suffix, and AMOUNT gives the
     * formatted amount with currency followed by a suffix. ROUND gives a prefix, the rounded
     * amount, a space and the currency code, and other types give an empty string.
     */
    public static String formatLoadValue(Load load, Context context) {
        switch (load.getType()) {
            case PERCENT: {
                LoadPercent loadPercent = (LoadPercent) load;
                StringBuilder sb = new StringBuilder();
                sb.append(loadPercent.getValue().toString());
                sb.append(context.getString(R.string.savings_load_percent));
                return sb.toString();
            }
            case AMOUNT: {
                LoadAmount loadAmount = (LoadAmount) load;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(Formatter.formatAmountWithCurrency(loadAmount.getValue(), Formatter.WithCurrency.YES));
                sb2.append(context.getString(R.string.savings_load_amount));
                return sb2.toString();
            }
            case ROUND: {
                Amount value = ((LoadRound) load).getValue();
                StringBuilder sb3 = new StringBuilder();
                sb3.append(context.getString(R.string.savings_load_round));
                sb3.append(Formatter.formatRoundedAmount(value.getAmount()));
                sb3.append(" ");
                sb3.append(value.getCurrencyCode());
                return sb3.toString();
            }
            default:
                return "";
        }
    }
}
