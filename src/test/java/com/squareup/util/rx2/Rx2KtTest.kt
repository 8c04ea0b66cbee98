/*
 * Checks Rx2 helpers. mapNotNull drops null results in order, distinctUntilTypeChanged drops an
 * item of the same class as the one before, startWithLazy runs its block again on each
 * subscription, and requireValue throws on an empty BehaviorRelay.
 */
package com.squareup.util.rx2

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class Rx2KtTest {
  @Test fun mapNotNullDropsNullsInOrder() {
    Observable.just(1, 2, 3, 4).mapNotNull { if (it % 2 == 0) "n$it" else null }
      .test().assertValues("n2", "n4")
  }

  @Test fun distinctUntilTypeChangedComparesClassesOnly() {
    Observable.just<Any>(1, 2, "a", "b", 3).distinctUntilTypeChanged().test().assertValues(1, "a", 3)
  }

  @Test fun startWithLazyRunsTheBlockAtSubscription() {
    var calls = 0
    val source = Observable.just(9).startWithLazy { ++calls }
    assertEquals(0, calls)
    source.test().assertValues(1, 9)
    source.test().assertValues(2, 9)
  }

  @Test(expected = IllegalArgumentException::class)
  fun requireValueThrowsOnAnEmptyRelay() {
    BehaviorRelay.create<String>().requireValue()
  }
}
