/*
 * Binds a scrolling layout with a radio group, six radio buttons and a confirm button under a
 * ScrollView root. Only bind is provided, so the caller must already have inflated the layout and
 * must pass its root. bind finds all eight children by id and either returns a binding with every
 * field non-null or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class DateRangeBinding2 implements ViewBinding {
    private final ScrollView rootView;

    public final Button confirmButton;

    public final RadioButton customDate;

    public final RadioButton days30;

    public final RadioButton days7;

    public final RadioButton days90;

    public final RadioButton last;

    public final RadioGroup radioGroup;

    public final RadioButton year;

    private DateRangeBinding2(ScrollView rootView, Button confirmButton, RadioButton customDate,
            RadioButton days30, RadioButton days7, RadioButton days90, RadioButton last,
            RadioGroup radioGroup, RadioButton year) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.customDate = customDate;
        this.days30 = days30;
        this.days7 = days7;
        this.days90 = days90;
        this.last = last;
        this.radioGroup = radioGroup;
        this.year = year;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static DateRangeBinding2 bind(View rootView) {
        int id;
        // There are eight lookups, in the order confirmButton, customDate, days30, days7, days90,
        // last, radioGroup, year. id always holds the id last tried. If the lookup for days90
        // returns null, for instance, id equals R.id.days90 when control drops out of the nested
        // ifs to the throw below.
        missingId: {
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.customDate;
                // Each radio button is searched from rootView, not from radioGroup, so bind does
                // not check that the buttons sit inside the group.
                RadioButton customDate = ViewBindings.findChildViewById(rootView, id);
                if (customDate != null) {
                    id = R.id.days30;
                    RadioButton days30 = ViewBindings.findChildViewById(rootView, id);
                    if (days30 != null) {
                        id = R.id.days7;
                        RadioButton days7 = ViewBindings.findChildViewById(rootView, id);
                        if (days7 != null) {
                            id = R.id.days90;
                            RadioButton days90 = ViewBindings.findChildViewById(rootView, id);
                            if (days90 != null) {
                                id = R.id.last;
                                RadioButton last = ViewBindings.findChildViewById(rootView, id);
                                if (last != null) {
                                    id = R.id.radioGroup;
                                    RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (radioGroup != null) {
                                        id = R.id.year;
                                        RadioButton year = ViewBindings.findChildViewById(rootView, id);
                                        if (year != null) {
                                            // The ScrollView cast means a root of any other type
                                            // ends in a ClassCastException, even after all eight
                                            // lookups succeed.
                                            return new DateRangeBinding2((ScrollView) rootView, confirmButton, customDate, days30, days7, days90, last, radioGroup, year);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message is the fixed prefix followed by the failed
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
