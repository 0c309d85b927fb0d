/*
 * Holds a lock-set number together with a mutable list of unlock indices.
 */
package com.bytedance.sdk.djx.proguard.d

data class DramaUnlockModel(
  val lockSet: Int,
  val unlockIndexList: MutableList<Int>
)
