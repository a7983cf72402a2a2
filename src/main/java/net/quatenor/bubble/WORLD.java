/*
 * Holds the whole game as static state: world dimensions, the camera, the object lists and single
 * items, the level and item counters, the score and the run state. New resets progress and calls
 * Build, which clears every game object class and then rebuilds the fixed items. Updte advances
 * the camera and then each object class once per frame. Touch routes input samples to items,
 * clouds, the sun and bullets. Nextlevel and Gameover each switch the state once, record the score
 * and play a sound.
 */
package net.quatenor.bubble;

import java.util.ArrayList;
import java.util.Random;

public class WORLD {
    //Game state
    public static final int STATE_GAMEOVER = 0;
    public static final int STATE_RUN = 1;
    public static final int STATE_NEXTLEVEL = 2;
    public static final int STATE_CHANGE = 3;
    //Game world
    public static float WORLD_WIDTH = 10;
    public static float WORLD_HEIGHT = 15;
    public static float FRUSTUM_WIDTH = 10;
    public static float FRUSTUM_HEIGHT = 15;
    public static float WARNING_HEIGHT = 3;//Red line
    public static float DEATH_HEIGHT = 2;//Death line, STATE_GAMEOVER
    /**
     * Pixel size of the world; both axes give 32 pixels per unit, 320/10 and 480/15.
     */
    public static float PIXEL_WIDTH = 320;
    public static float PIXEL_HEIGHT = 480;
    /**
     * Built from the frustum size when the class loads, so later changes to FRUSTUM_WIDTH or
     * FRUSTUM_HEIGHT do not resize it.
     */
    public static CAMERA2D camera = new CAMERA2D(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
    public static ArrayList<GameBubble> bump_list = new ArrayList<>();//bumping list
    public static ArrayList<GameBubble> float_list = new ArrayList<>();//float list
    public static ArrayList<GameBubble> tumble_list = new ArrayList<>();//tumble list
    public static ArrayList<GameStar> star_list = new ArrayList<>();//star list
    public static ArrayList<GameTile> tile_list = new ArrayList<>();//ground tile list
    public static ArrayList<GameBubble> bubble_list = new ArrayList<>();//all bubble on screen
    public static ArrayList<GameBullet> bullet_list = new ArrayList<>();//store bullet
    public static ArrayList<GameSquare> square_list = new ArrayList<>();//store GameSquare
    public static GameRope rope = new GameRope(0, 0);//Current play bubble rope
    public static GameSwap swap = new GameSwap(0, 0);//swap items
    public static GameDown down = new GameDown(0, 0);//down items
    public static GameUp up = new GameUp(0, 0);//up items
    public static GameSun sun = new GameSun(0, 0);//Sun
    public static GameX2 x2 = new GameX2(0, 0);//x2 items
    public static GameChange change = new GameChange(0, 0);//change items
    public static ArrayList<GameColor> color_list = new ArrayList<GameColor>();//color display
    public static GameColors colors = new GameColors(0, 0);//color display
    public static ArrayList<GameText> text_list = new ArrayList<GameText>();//text
    public static ArrayList<GameNumber> number_list = new ArrayList<GameNumber>();//number
    public static ArrayList<GameExplode> explode_list = new ArrayList<GameExplode>();//Explode move
    public static ArrayList<GameCloud> cloud_list = new ArrayList<GameCloud>();//touch cloud
    public static int level = 1;
    /**
     * Starting counts are set back to 2 by New but not by Build, so they carry over between
     * levels.
     */
    public static int x2_count = 2;
    public static int change_count = 2;
    public static int up_count = 2;
    public static int score = 0;
    public static int score_last = 0;
    public static int state = STATE_GAMEOVER;
    /**
     * One shared generator for every caller.
     */
    public static Random rand = new Random();//use random every where
    public static VECTOR2D touchPoint = new VECTOR2D();//Touch point to draw line
    public static float MIN = 0.1f;

    /**
     * Sets only the scores and the state; the object lists stay as they are until Build.
     */
    public static void Init() {
        score = 0;
        score_last = 0;
        state = STATE_GAMEOVER;
        RENDER.SetWorldCamera(camera);//Set camera to render
    }

    public static void SetViewSize(float width, float height) {
    }

    /**
     * Every object class is cleared before any Build runs, so the builders start from empty lists;
     * GameInfo.SetLevel runs after the builds, as its own note requires.
     */
    public static void Build() {
        score = 0;
        score_last = 0;
        state = STATE_RUN;
        GameBubble.LINE = 0;
        GameExplode.Clear();
        GameNumber.Clear();
        GameText.Clear();
        GameCloud.Clear();
        GameBullet.Clear();
        GameRope.Clear();
        GameBubble.Clear();
        GameSwap.Clear();
        GameDown.Clear();
        GameUp.Clear();
        GameX2.Clear();
        GameChange.Clear();
        GameColors.Clear();
        GameColor.Clear();
        GameStar.Clear();
        GameTile.Clear();
        GameSquare.Clear();
        GameSun.Clear();
        GameSwap.Build();
        GameDown.Build();
        GameUp.Build();
        GameX2.Build();
        GameChange.Build();
        GameTile.Build();
        GameRope.Build();
        GameSquare.Build();
        GameSun.Build();
        GameInfo.SetLevel(level);//must be static build

        //Play sound Chime
        AUDIO.Play(ASSETS.Sound_Chime);
    }

    /**
     * Level and counters go back to their start values and are saved before Build rebuilds the
     * world.
     */
    public static void New() {
        level = 1;
        x2_count = 2;
        change_count = 2;
        up_count = 2;
        LEVEL.save();
        WORLD.Build();
    }

    public static void Nextlevel() {
        // The guard makes repeated calls during one transition record the score and raise the
        // level only once, so level 3 becomes 4 a single time.
        if (state != STATE_NEXTLEVEL) {
            level++;
            state = STATE_NEXTLEVEL;
            // Buffered touch samples are dropped at the switch.
            TOUCH.clear();
            Settings.addScore(score);
            Settings.save();
            LEVEL.Excitation();//Promote Bubble.Level
            LEVEL.save();
            AUDIO.Play(ASSETS.Sound_Angle);
        }
    }

    public static void Updte(float deltaTime) {
        // The camera updates first, then bullets before bubbles, with GameInfo last; reordering
        // may change which state each one sees within a frame.
        camera.Update(deltaTime);
        GameBullet.Updte(deltaTime);
        GameBubble.Updte(deltaTime);
        GameExplode.Updte(deltaTime);
        GameNumber.Updte(deltaTime);
        GameText.Updte(deltaTime);
        GameCloud.Updte(deltaTime);
        GameRope.Updte(deltaTime);
        GameSwap.Updte(deltaTime);
        GameDown.Updte(deltaTime);
        GameUp.Updte(deltaTime);
        GameX2.Updte(deltaTime);
        GameStar.Updte(deltaTime);
        GameTile.Updte(deltaTime);
        GameSquare.Updte(deltaTime);
        GameSun.Updte(deltaTime);
        GameInfo.Updte(deltaTime);
    }

    public static void Gameover() {
        // Same one-shot guard as Nextlevel, but the level and the LEVEL data are left untouched.
        if (state != STATE_GAMEOVER) {
            state = STATE_GAMEOVER;
            TOUCH.clear();
            Settings.addScore(score);
            Settings.save();
            AUDIO.Play(ASSETS.Sound_Downer);
        }
    }

    public static void Touch(float x, float y, int action) {//Game Touch, all others can touch here
        // On a press, the first item whose Touch returns true claims it, in the order swap, down,
        // up, x2, change, and the samples are cleared; later items are not asked.
        if (action == TOUCH.ACTION_DOWN) {
            if (GameSwap.Touch(x, y)) {
                TOUCH.clear();
            } else if (GameDown.Touch(x, y)) {
                TOUCH.clear();
            } else if (GameUp.Touch(x, y)) {
                TOUCH.clear();
            } else if (GameX2.Touch(x, y)) {
                TOUCH.clear();
            } else if (GameChange.Touch(x, y)) {
                TOUCH.clear();
            }
        } else if (action == TOUCH.ACTION_DRAGGED) {
            GameCloud.Touch(x, y);
            GameSun.Rotate(x, y);
        } else if (action == TOUCH.ACTION_UP) {
            GameBullet.Touch(x, y);
            GameCloud.Clear();
            TOUCH.clear();
        }
    }
}
