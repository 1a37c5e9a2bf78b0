package app.modules;

import app.modules2.GarmeRa;

import ij.q_2;

public interface ModuleAvailability {
    q_2<GarmeRa> getGarmeRa();
    /**
     * The client list is kept apart from the general disabled list.
     */
    q_2<GarmeRa> getClientGarmeRa();
}
