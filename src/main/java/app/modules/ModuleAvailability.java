/*
 * Exposes two lookups, each emitting one GarmeRa through an RxJava Single.
 */
package app.modules;

import app.modules2.GarmeRa;

import io.reactivex.rxjava3.core.Single;

public interface ModuleAvailability {
    Single<GarmeRa> getGarmeRa();
    Single<GarmeRa> getClientGarmeRa();
}
