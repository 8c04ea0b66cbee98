package com.squareup.server.multipass

/** The multipass session service; the app hands it in. */
interface MultipassService
