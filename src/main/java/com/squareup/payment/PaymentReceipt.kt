package com.squareup.payment

/** The receipt of a payment. */
class PaymentReceipt
