/*
 * Declares a library Realm module that includes every model class in it.
 */
package com.ch999.lib.tools.fastsend.utils

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class FileTransferRealmModule
