package stringres

import android.content.Context
import com.melsavia.bankpocztowy.common.data.StringResWithArgs

/** The string this resource stands for, filled with its arguments. */
fun StringResWithArgs.resolve(context: Context): String = context.getString(res, *args.orEmpty().toTypedArray())
