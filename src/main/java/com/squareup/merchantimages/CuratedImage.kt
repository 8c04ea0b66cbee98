package com.squareup.merchantimages

/** The merchant's image shown behind buyer-facing screens. */
class CuratedImage
