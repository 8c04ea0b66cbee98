/*
 * The signed-in user's settings; merchantToken may be null.
 */
package com.squareup.settings.server

data class UserSettings(val merchantToken: String?)
