// Stand-in for androidx AppCompatDialog, which no registry here serves: a plain Dialog.
package androidx.appcompat.app

import android.app.Dialog
import android.content.Context

/**
 * A plain Dialog in this stub, unlike AppCompat's, which installs an AppCompatDelegate.
 */
open class AppCompatDialog(context: Context) : Dialog(context)
