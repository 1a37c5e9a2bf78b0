/*
 * Extends a view's saved state with a map from string keys to Bundles and parcels both. Writing
 * emits the super state, then the entry count, a key array and a typed Bundle array in the map's
 * index order. Reading consumes them in that order and pairs keys with values by index. CREATOR
 * passes the class loader to the super state when one is given.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

/**
 * Saved state that also parcels a map of named {@link Bundle}s.
 */
public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    /**
     * Maps String keys to Bundle values. The map is raw, so writeToParcel's casts throw if any
     * other type is stored.
     */
    private final SimpleArrayMap states;

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + states
                + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        final int n = states.size();
        // The count must come before the arrays because the reader sizes both arrays from it
        // before reading them.
        out.writeInt(n);
        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];
        for (int i = 0; i < n; i++) {
            keys[i] = (String) states.keyAt(i);
            values[i] = (Bundle) states.valueAt(i);
        }
        out.writeStringArray(keys);
        // Written with flag 0 and read back with Bundle.CREATOR. The two sides must stay matched.
        out.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        // A new state wraps the superclass state with an empty map.
        states = new SimpleArrayMap();
    }


    /**
     * Mirrors writeToParcel: super state, count, keys, then bundles. Changing the order on either
     * side breaks restoring.
     */
    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        final int n = in.readInt();
        String[] keys = new String[n];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[n];
        in.readTypedArray(values, Bundle.CREATOR);
        // Sized to n so the loop inserts one entry per key without regrowing.
        this.states = new SimpleArrayMap(n);
        for (int i = 0; i < n; i++) {
            states.put(keys[i], values[i]);
        }
    }

    /**
     * Standard creator object using an instance of this class
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
