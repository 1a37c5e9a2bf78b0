package contact

import android.content.Context

/**
 * Holds the application's context for the contact module; ContextHelperFactory builds it from Koin's Android context.
 */
class ContextHelper(val context: Context)
