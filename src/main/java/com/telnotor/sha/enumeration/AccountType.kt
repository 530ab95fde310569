/*
 * Account kinds keyed by string, each carrying its string form in state.
 */
package com.telnotor.sha.enumeration

enum class AccountType(val state: String) {
    PHONE("phone"),
    EMAIL("email"),
    CHANGE_MAIL_BY_PHONE("chgMailByPhone"),
    CHANGE_PHONE_BY_MAIL("chgPhoneByMail"),
}
