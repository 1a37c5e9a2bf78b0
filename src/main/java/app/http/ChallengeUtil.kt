package app.http

import okhttp3.Challenge

/**
 * Compares the same two members that hashChallenge hashes, so equals and hash stay consistent.
 */
fun Challenge.equalsChallenge(other: Any?) = other is Challenge && other.d() == d() && other.a() == a()

// 899 == 29 * 31: a hash seeded with 29 and combined with the factor 31
fun Challenge.hashChallenge() = (899 + d().hashCode()) * 31 + a().hashCode()

fun Challenge.challengeToString() = "${d()} authParams=${a()}"
