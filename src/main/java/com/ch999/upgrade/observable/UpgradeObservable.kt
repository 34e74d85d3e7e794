package com.ch999.upgrade.observable

import java.util.Observable

/**
 * Tells observers of the upgrade screen's events (1: the screen was left).
 */
@Suppress("DEPRECATION")
class UpgradeObservable private constructor() : Observable() {
    companion object {
        val instance: UpgradeObservable by lazy { UpgradeObservable() }
    }

    fun notifyEvent(type: Int) {
        setChanged()
        notifyObservers(type)
    }
}
