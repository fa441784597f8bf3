package top.pritavel.freelancer.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class Animate {

    /**
     * Hiding slides the view up by `height` while fading it out. Showing slides it from -height
     * back to 0 while fading it in. Nothing runs when alpha already equals the target, and a hide
     * asked again while fading fades on from the alpha reached, so repeated calls do not restart it.
     * A show cancels a hide still running, so that it can't hide the view when it ends.
     */
    fun slideDownFadeIn(show: Boolean, height: Float, view: View) {
        if (show) (view.tag as? Animator)?.cancel()
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.duration = 300
        var slide: ObjectAnimator
        if (!show && view.alpha != 0f) {
            slide = ObjectAnimator.ofFloat(view, "translationY", -height)
            var fade = ObjectAnimator.ofFloat(view, View.ALPHA, 0f)
            animatorSet.playTogether(slide, fade)

            // hide the view once it has faded out
            fade.addListener(object : Animator.AnimatorListener {
                private var canceled = false
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // GONE is set after the fade so the hidden view stops taking layout space.
                    if (!canceled) view.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) { canceled = true }
                override fun onAnimationRepeat(animation: Animator) {}

            })
            view.tag = animatorSet
            animatorSet.start()

        } else if (show && view.alpha != 1f) {
            // The view is made visible first, because a GONE view would not draw the fade-in.
            view.visibility = View.VISIBLE
            slide = ObjectAnimator.ofFloat(view, "translationY", -height, 0f)
            var fade = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            animatorSet.playTogether(slide, fade)
            animatorSet.start()
        }
    }
}
