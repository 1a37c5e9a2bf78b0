package app.http

import okhttp3.Challenge

/**
 * Compares the same two members that hashChallenge hashes, so equals and hash stay consistent.
 */
fun Challenge.equalsChallenge(other: Any?) = other is Challenge && other.scheme == scheme && other.authParams == authParams

// 899 == 29 * 31: a hash seeded with 29 and combined with the factor 31
fun Challenge.hashChallenge() = (899 + scheme.hashCode()) * 31 + authParams.hashCode()

fun Challenge.challengeToString() = "${scheme} authParams=${authParams}"
