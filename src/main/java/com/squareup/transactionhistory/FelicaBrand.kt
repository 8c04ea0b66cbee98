/*
 * The FeliCa brand of a card tender, as TenderInfo records it.
 */
package com.squareup.transactionhistory

enum class FelicaBrand { FELICA_ID, FELICA_TRANSPORTATION, FELICA_QP }
