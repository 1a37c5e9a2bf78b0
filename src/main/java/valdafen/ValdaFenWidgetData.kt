/*
 * Holds the ValdaFen widget's progress, reward name, points and maximum points.
 */
package valdafen

data class ValdaFenWidgetData(
    val progress: Int,
    val rewardName: String,
    val points: Int,
    val maxPoints: Int
)
