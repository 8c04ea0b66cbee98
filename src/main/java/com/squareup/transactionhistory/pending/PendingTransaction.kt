/*
 * A pending transaction, held as its BillHistory.
 */
package com.squareup.transactionhistory.pending

import com.squareup.billhistory.model.BillHistory

data class PendingTransaction(val billHistory: BillHistory)
