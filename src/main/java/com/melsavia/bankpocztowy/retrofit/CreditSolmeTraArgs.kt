package com.melsavia.bankpocztowy.retrofit

/**
 * What webServiceManagerModule hands out, a new one on each injection; no caller reads a member of it.
 */
class CreditSolmeTraArgs
