package com.squareup.queue

import com.squareup.billhistory.model.BillHistory
import com.squareup.util.Res

/**
 * A payment waiting in the queue; the app hands in its implementation.
 */
interface PendingPayment {
  fun asBill(res: Res): BillHistory
}
