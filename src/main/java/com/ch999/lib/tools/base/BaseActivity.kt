package com.ch999.lib.tools.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the tool screens.
 */
open class BaseActivity : AppCompatActivity()
