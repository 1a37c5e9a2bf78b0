package app.callinfo;

import ij.a_2;

public interface RequestFactory {

    /**
     * All three arguments are Strings, so swapping their order still compiles.
     */
    a_2 createRequest(String requestType, String callerType, String callerId);

}
