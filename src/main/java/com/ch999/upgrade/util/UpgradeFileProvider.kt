package com.ch999.upgrade.util

import androidx.core.content.FileProvider

/**
 * The upgrade's own FileProvider, so its declaration does not clash with the app's other one.
 */
class UpgradeFileProvider : FileProvider()
