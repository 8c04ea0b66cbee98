package com.squareup.ui.activity

/** The scope of the activity applet. */
abstract class ActivityAppletScope private constructor()
