/*
 * Result variant that wraps the error which ended a settings change.
 */
package app.blik.p2p

data class Fail(val throwable: Throwable) : Provider
