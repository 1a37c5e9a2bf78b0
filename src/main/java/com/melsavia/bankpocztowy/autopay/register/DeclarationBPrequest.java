/*
 * Immutable Moshi request body pairing one declaration id with whether it was accepted, with copy,
 * equality, hashing and string form all built on both fields.
 */
package com.melsavia.bankpocztowy.autopay.register;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class DeclarationBPrequest {
    private final int declarationId;
    private final boolean declarationChecked;

    public DeclarationBPrequest(@Json(name = "idOswiadczenia") int declarationId,
                                @Json(name = "zgodaOswiadczenia") boolean declarationChecked) {
        this.declarationId = declarationId;
        this.declarationChecked = declarationChecked;
    }

    public final int getDeclarationId() {
        return declarationId;
    }

    public final boolean isDeclarationChecked() {
        return declarationChecked;
    }

    public final DeclarationBPrequest copy(@Json(name = "idOswiadczenia") int declarationId,
                                           @Json(name = "zgodaOswiadczenia") boolean declarationChecked) {
        return new DeclarationBPrequest(declarationId, declarationChecked);
    }

    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise both the id and the flag must be
        // equal.
        if (this != obj) {
            if (!(obj instanceof DeclarationBPrequest)) {
                return false;
            }
            DeclarationBPrequest declarationBPrequest = (DeclarationBPrequest) obj;
            if (this.declarationId != declarationBPrequest.declarationId) {
                return false;
            }
            if (this.declarationChecked != declarationBPrequest.declarationChecked) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // The hash is the id times 31, plus 1 when checked. For example, id 5 checked gives 156
        // and unchecked gives 155, so objects with the same id and different flags hash
        // differently.
        int i = this.declarationId * 31;
        boolean z = this.declarationChecked;
        return i + (z ? 1 : 0);
    }

    public String toString() {
        return "DeclarationBPrequest(declarationId=" + this.declarationId + ", isDeclarationChecked=" + this.declarationChecked + ")";
    }
}
