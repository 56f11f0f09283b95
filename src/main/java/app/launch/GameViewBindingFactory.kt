/*
 * Produces objects for the game activity on demand. Kind 0 inflates the activity_game layout and
 * assembles a GameActivityBinding; any other kind returns a GameFragmentFactory. The binding walks
 * four included sections (gaming, guide, home and pause), looking up each child by resource id
 * under its own section root. Any missing view throws NullPointerException naming the resource, so
 * a layout that does not match fails at inflation. Some ids are only checked for presence and are
 * not kept.
 */
package app.launch

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.async.GameLayoutBinding
import app.databinding.GameBinding
import app.databinding.GameActivityBinding
import app.factory.GameFragmentFactory
import app.layout.HomeLayoutBinding
import com.cyterix.funnyurdujokes.GameActivity
import com.cyterix.funnyurdujokes.R
import com.cyterix.funnyurdujokes.game.GameView
import com.cyterix.funnyurdujokes.view.OutlineTextView
import com.google.android.material.textview.MaterialTextView

/**
 * Implementing () -> Any? lets an instance be invoked as a plain function; kind is fixed per
 * instance.
 */
class GameViewBindingFactory(val activity: GameActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Inflated with a null parent and attachToRoot false, so the returned root is not
                // attached anywhere and the caller places it.
                val view: View = activity.layoutInflater.inflate(R.layout.activity_game, null, false)
                // getResourceName turns the id into the resource's name for the message, so the
                // failure shows which view the layout lacks.
                val gameView = ViewBindings.findChildViewById(view, 2131296378) as GameView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296378))

                // The gaming children are searched under gamingView rather than under the root, so
                // their ids only need to be found within that section.
                val gamingView: View = ViewBindings.findChildViewById(view, 2131296526)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296526))
                val gamingFirstIcon = ViewBindings.findChildViewById(gamingView, 2131296515) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + gamingView.resources.getResourceName(2131296515))
                val gamingSecondIcon = ViewBindings.findChildViewById(gamingView, 2131296517) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + gamingView.resources.getResourceName(2131296517))
                val gamingText = ViewBindings.findChildViewById(gamingView, 2131296793) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + gamingView.resources.getResourceName(2131296793))
                // gamingView is cast to ConstraintLayout, so a section root of any other type
                // throws ClassCastException here.
                val layoutGaming = GameBinding(gamingView as ConstraintLayout, gamingFirstIcon, gamingSecondIcon, gamingText, 8)

                val guideView: View = ViewBindings.findChildViewById(view, 2131296527)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296527))
                val guideContent = ViewBindings.findChildViewById(guideView, 2131296377) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + guideView.resources.getResourceName(2131296377))
                // This child must exist, but its reference is dropped; removing it from the layout
                // still makes inflation throw.
                if ((ViewBindings.findChildViewById(guideView, 2131296514) as AppCompatImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + guideView.resources.getResourceName(2131296514))
                }
                // guideView is cast to ConstraintLayout just like gamingView; guideContent is the
                // only guide child kept.
                val layoutGuide = GameLayoutBinding(26, guideView as ConstraintLayout, guideContent)

                val homeView: View = ViewBindings.findChildViewById(view, 2131296528)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296528))
                // Like the guide check above, this view is required but not kept.
                if ((ViewBindings.findChildViewById(homeView, 2131296376) as ConstraintLayout?) == null) {
                    throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296376))
                }
                val homeContent = ViewBindings.findChildViewById(homeView, 2131296380) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296380))
                val homeIcon = ViewBindings.findChildViewById(homeView, 2131296505) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296505))
                if ((ViewBindings.findChildViewById(homeView, 2131296513) as AppCompatImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296513))
                }
                val homeFirstButton = ViewBindings.findChildViewById(homeView, 2131296519) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296519))
                val homeSecondButton = ViewBindings.findChildViewById(homeView, 2131296520) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296520))
                val homeThirdButton = ViewBindings.findChildViewById(homeView, 2131296521) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296521))
                val homeCoinsText = ViewBindings.findChildViewById(homeView, 2131296782) as OutlineTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + homeView.resources.getResourceName(2131296782))
                // The argument order must match the HomeLayoutBinding constructor: root, content,
                // icon, the three buttons, then the coins text.
                val layoutHome = HomeLayoutBinding(
                    homeView as ConstraintLayout,
                    homeContent,
                    homeIcon,
                    homeFirstButton,
                    homeSecondButton,
                    homeThirdButton,
                    homeCoinsText
                )

                // The pause section is found under the activity root like the others, and its
                // three OutlineTextViews are looked up under pauseView.
                val pauseView: View = ViewBindings.findChildViewById(view, 2131296529)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296529))
                val pauseFirstText = ViewBindings.findChildViewById(pauseView, 2131296783) as OutlineTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + pauseView.resources.getResourceName(2131296783))
                val pauseSecondText = ViewBindings.findChildViewById(pauseView, 2131296784) as OutlineTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + pauseView.resources.getResourceName(2131296784))
                val pauseThirdText = ViewBindings.findChildViewById(pauseView, 2131296789) as OutlineTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + pauseView.resources.getResourceName(2131296789))
                val layoutPause = GameBinding(pauseView as ConstraintLayout, pauseFirstText, pauseSecondText, pauseThirdText, 9)

                // The same root is passed as both the first and the last argument to
                // GameActivityBinding.
                val rootView = view as ConstraintLayout
                return GameActivityBinding(
                    rootView,
                    gameView,
                    layoutGaming,
                    layoutGuide,
                    layoutHome,
                    layoutPause,
                    rootView
                )
            }
            else -> {
                // No layout is inflated on this path; the factory only receives the activity.
                return GameFragmentFactory(activity)
            }
        }
    }
}
