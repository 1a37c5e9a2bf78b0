/*
 * Turns UI selections, given as pairs of a checked flag and a declaration, into request bodies. BM
 * declarations collapse into one three-flag request keyed by declaration type. BP declarations map
 * one to one into id-and-flag requests that keep list order. The public functions only delegate to
 * private builders.
 */
package com.melsavia.bankpocztowy.autopay.register;

import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayDeclarationType;
import com.melsavia.bankpocztowy.autopay.autopayMain.DeclarationBM;
import com.melsavia.bankpocztowy.autopay.autopayMain.DeclarationBP;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class DeclarationMappersKt {

    public static final DeclarationBMrequest toDeclarationBMrequest(List<Pair<Boolean, DeclarationBM>> declarations) {
        return buildDeclarationBMrequest(declarations);
    }

    public static final List<DeclarationBPrequest> toDeclarationBPrequests(List<Pair<Boolean, DeclarationBP>> declarations) {
        return buildDeclarationBPrequests(declarations);
    }

    private static final DeclarationBMrequest buildDeclarationBMrequest(List<Pair<Boolean, DeclarationBM>> declarations) {
        // Each flag scans the list separately, making three passes in all; a list with no
        // MARKETING entry yields marketingChecked false.
        return new DeclarationBMrequest(isDeclarationChecked(declarations, AutopayDeclarationType.GENERAL),
                isDeclarationChecked(declarations, AutopayDeclarationType.MARKETING),
                isDeclarationChecked(declarations, AutopayDeclarationType.MARKETING_PARTNER));
    }

    private static final List<DeclarationBPrequest> buildDeclarationBPrequests(List<Pair<Boolean, DeclarationBP>> declarations) {
        // The capacity is the list size, since the default of 10 applies only to a non-Collection
        // iterable; an empty input yields an empty list.
        List requests = new ArrayList(CollectionsKt.collectionSizeOrDefault(declarations, 10));
        for (Pair pair : declarations) {
            // Unboxing the first element throws NullPointerException if a pair holds a null flag.
            requests.add(new DeclarationBPrequest(((DeclarationBP) pair.getSecond()).getDeclarationId(), ((Boolean) pair.getFirst()).booleanValue()));
        }
        return requests;
    }

    // First declaration of the given type decides; missing type counts as unchecked
    private static final boolean isDeclarationChecked(List<Pair<Boolean, DeclarationBM>> declarations, AutopayDeclarationType type) {
        for (Pair pair : declarations) {
            if (((DeclarationBM) pair.getSecond()).getDeclarationType() == type) {
                return ((Boolean) pair.getFirst()).booleanValue();
            }
        }
        return false;
    }
}
