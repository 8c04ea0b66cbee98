package com.squareup.settings.server

/** The signed-in account's settings; the app hands them in. */
interface AccountStatusSettings {
  val userSettings: UserSettings
}
