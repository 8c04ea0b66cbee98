package com.squareup.checkout

/**
 * An item in the cart, handed in by the app.
 */
interface CartItem
