// Stands in for the device: starts the game (or another activity) in Robolectric, plays libGDX's GL thread with a GL10 stand-in and takes typed commands (not a test).
package stubs.start;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import info.u250.engine.core.AppServices;
import info.u250.iland.battle.SkillIcon;
import info.u250.iland.jewel.JewelBoard;

/**
 * Run with {@code stubs/start.sh [ACTIVITY]}: JUnit's runner hands this class to Robolectric, whose one run is the game, or the
 * activity named in the system property start.activity (one without libGDX's GL view draws no frames and needs no natives).
 * Commands, one a line: tap X Y, drag X Y TO_X TO_Y, match [N], back, dialog, type [HINT =] TEXT, press TEXT, menu TITLE, screen,
 * frames N, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameHost {
	static final long FRAME_MS = 33;
	/** Frames press and match wait at most (10 s). */
	static final int WAIT = 300;

	public static void main(String[] args) {
		org.junit.runner.Result result = JUnitCore.runClasses(GameHost.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	Activity activity;
	/** Null for a screen without libGDX's GL view. */
	AndroidGraphics graphics;
	GL10 gl;
	Menu menu;
	int toasts;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			System.out.println("host: exception on thread " + thread.getName());
			e.printStackTrace(System.out);
		});
		// music plays silent, a day per track: Robolectric's looping track doubles its pending events at each end
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
		GdxNativesLoader.disableNativesLoading = true;
		Class<? extends Activity> screen = Class.forName(System.getProperty("start.activity", "com.torvario.iland.IlandAndroidActivity")).asSubclass(Activity.class);
		if (AndroidApplication.class.isAssignableFrom(screen)) new SharedLibraryLoader().load("gdx");
		// the game server stand-in answers NetClient on 127.0.0.1:8080 (stubs/hosts)
		try {
			new stubs.server.GameServer(8080, Paths.get("stubs/news.txt")).start();
		} catch (java.net.BindException e) {
			System.out.println("host: 127.0.0.1:8080 is taken; the game talks to the server found there");
		}
		// a device has an Android id (the game's user and client id); ANDROID_ID makes a second device
		android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, System.getenv().getOrDefault("ANDROID_ID", "0123456789abcdef"));
		// Unlike a device, where the system assigns ANDROID_ID and apps cannot write it, the id
		// above is written into Robolectric's settings before the activity is built.
		activity = Robolectric.buildActivity(screen).setup().get();
		idle();
		if (activity instanceof AndroidApplication) {
			graphics = (AndroidGraphics) ((AndroidApplication) activity).getGraphics();
			View view = graphics.getView();
			gl = glStandIn();
			// onSurfaceCreated less its EGL calls: Robolectric leaves javax.* (EGLContext, EGLImpl's natives) outside its sandbox
			for (String step : new String[] { "setupGL", "updatePpi" }) {
				java.lang.reflect.Method m = step.equals("setupGL") ? AndroidGraphics.class.getDeclaredMethod(step, GL10.class) : AndroidGraphics.class.getDeclaredMethod(step);
				m.setAccessible(true);
				m.invoke(graphics, step.equals("setupGL") ? new Object[] { gl } : new Object[0]);
			}
			graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
			int[] at = new int[2];
			view.getLocationOnScreen(at);
			System.out.println("host: GL view " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1] + " on the screen");
		} else System.out.println("host: " + screen.getName() + " has no GL view: frames only run Android's main looper and clock");
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("quit");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			String line = lines.poll();
			if (line == null) {
				frame();
				continue;
			}
			System.out.println("> " + line);
			if (!command(line.trim())) break;
		}
	}

	/** One frame at the steady rate: Android's main looper runs the frame's length on its clock, new toasts print, GL draws. */
	void frame() throws InterruptedException {
		long start = System.currentTimeMillis();
		// Android's main looper and SystemClock do not advance on their own here as on a device:
		// each frame moves them FRAME_MS forward and runs what became due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shown.size(); toasts++)
			System.out.println("  toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
		// On a device GLSurfaceView calls onDrawFrame on its own GL thread; here it runs on the
		// same thread as the main looper, between looper slices, so a frame and Android's
		// main-thread work never overlap.
		if (graphics != null) graphics.onDrawFrame(gl);
		long rest = FRAME_MS - (System.currentTimeMillis() - start);
		if (rest > 0) Thread.sleep(rest);
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++)
			frame();
	}

	boolean command(String line) throws Exception {
		if (line.isEmpty() || line.startsWith("#")) return true;
		String[] w = line.split(" ", 2);
		String arg = w.length > 1 ? w[1] : "";
		if (graphics == null && w[0].matches("match|screen")) {
			System.out.println("  no GL view");
			return true;
		}
		switch (w[0]) {
		case "tap":
			String[] xy = arg.trim().split("\\s+");
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			break;
		case "drag":
			String[] p = arg.trim().split("\\s+");
			drag(Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]));
			break;
		case "match":
			for (int n = arg.isEmpty() ? 1 : Integer.parseInt(arg.trim()); n > 0 && match(); n--)
				;
			break;
		case "back":
			// through the top window as on a device: the dialog's, else the activity's, whose focused view is libGDX's GL view
			View top = topWindow();
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			frames(2);
			break;
		case "dialog":
			if (!dialogShowing()) System.out.println("  no dialog; the activity shows");
			for (View root : windows())
				print(root, "  ");
			break;
		case "type":
			String[] hint = arg.split("\\s*=\\s*", 2);
			for (View root : windows())
				for (View v : views(root))
					if (v instanceof EditText && v.isShown() && (hint.length == 1 || hint[0].equalsIgnoreCase(String.valueOf(((EditText) v).getHint()))))
						((EditText) v).setText(hint[hint.length - 1]);
			break;
		case "press":
			press(arg);
			frames(2);
			break;
		case "menu":
			if (menu == null) activity.onCreateOptionsMenu(menu = new RoboMenu(activity));
			int item = menu.size() - 1;
			while (item >= 0 && !arg.equalsIgnoreCase(menu.getItem(item).getTitle().toString())) item--;
			if (item < 0) System.out.println("  no menu item " + arg);
			else activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(item));
			frames(2);
			break;
		case "screen":
			screen();
			break;
		case "frames":
			frames(Integer.parseInt(arg.trim()));
			break;
		case "quit":
			return false;
		default:
			System.out.println("host: commands are tap X Y, drag X Y TO_X TO_Y, match [N], back, dialog, type [HINT =] TEXT, press TEXT, menu TITLE, screen, frames N, quit");
		}
		return true;
	}

	/** Touch down and up at screen pixels, through the GL view's touch listener (libGDX's input), or without it the top window. */
	void tap(float x, float y) throws InterruptedException {
		drag(x, y, x, y);
	}

	/** Touch down at one screen pixel, moves in steps of at most 10 pixels to the other, up there. */
	void drag(float x, float y, float toX, float toY) throws InterruptedException {
		View view;
		if (graphics != null) {
			if (dialogShowing()) {
				System.out.println("  a dialog shows: it takes the touch, as on a device");
				return;
			}
			view = graphics.getView();
		} else {
			view = topWindow();
			// a device lays a window out anew each time it shows; Robolectric keeps a dialog shown again as it was, so its lists ignore touches
			for (View v : views(view))
				v.forceLayout();
			view.requestLayout();
			frame();
		}
		int steps = (int) Math.ceil(Math.max(Math.abs(toX - x), Math.abs(toY - y)) / 10);
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= steps; i++)
			touch(view, MotionEvent.ACTION_MOVE, x + (toX - x) * i / steps, y + (toY - y) * i / steps);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
	}

	long downTime;

	void touch(View view, int action, float x, float y) throws InterruptedException {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(action == MotionEvent.ACTION_MOVE ? 1 : 2);
	}

	/**
	 * Drags the first jewel swap of the match board that lines up three of a kind, once the board takes input and no
	 * dialog shows (waiting up to 3 * WAIT frames); false when a dialog shows or no swap lines up.
	 */
	boolean match() throws Exception {
		Map<Integer, SkillIcon> board = null;
		for (int i = 0, ready = 0; i < 3 * WAIT && ready < 2; i++) {
			board = board();
			ready = dialogShowing() || board == null ? 0 : ready + 1;
			frame();
		}
		if (dialogShowing() || board == null) {
			System.out.println(dialogShowing() ? "  a dialog shows" : "  the board does not settle");
			return false;
		}
		for (int cell : board.keySet())
			for (int step : new int[] { 1, 10 }) {
				SkillIcon a = board.get(cell), b = board.get(cell + step);
				if (b == null || a.getElement() == b.getElement()) continue;
				board.put(cell, b);
				board.put(cell + step, a);
				boolean lined = lined(board, cell) || lined(board, cell + step);
				board.put(cell, a);
				board.put(cell + step, b);
				if (lined) {
					Vector2 from = onScreen(a), to = onScreen(b);
					System.out.println("  " + a.getElement() + " at " + (int) from.x + "," + (int) from.y + " to " + (int) to.x + "," + (int) to.y);
					drag(from.x, from.y, to.x, to.y);
					return true;
				}
			}
		System.out.println("  no jewel swap lines up three");
		return false;
	}

	/** The match board's jewels by slot * 10 + index, or null while it takes no input or a jewel still moves. */
	static Map<Integer, SkillIcon> board() {
		if (!(Gdx.input.getInputProcessor() instanceof JewelBoard)) return null;
		Map<Integer, SkillIcon> board = new HashMap<Integer, SkillIcon>();
		SkillIcon[][] tiles = ((JewelBoard) Gdx.input.getInputProcessor()).getTiles();
		for (int slot = 0; slot < tiles.length; slot++)
			for (int index = 0; index < tiles[slot].length; index++) {
				if (tiles[slot][index] == null || tiles[slot][index].getActions().size > 0) return null;
				board.put(slot * 10 + index, tiles[slot][index]);
			}
		return board;
	}

	static boolean lined(Map<Integer, SkillIcon> board, int cell) {
		for (int step : new int[] { 1, 10 }) {
			int n = 1;
			for (int c = cell - step; board.containsKey(c) && board.get(c).getElement() == board.get(cell).getElement(); c -= step) n++;
			for (int c = cell + step; board.containsKey(c) && board.get(c).getElement() == board.get(cell).getElement(); c += step) n++;
			if (n >= 3) return true;
		}
		return false;
	}

	static boolean dialogShowing() {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing()) return true;
		return false;
	}

	/** The showing dialogs' windows, the top one last, else the activity's window. */
	List<View> windows() {
		List<View> out = new ArrayList<View>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && !out.contains(d.getWindow().getDecorView())) out.add(d.getWindow().getDecorView());
		if (out.isEmpty()) out.add(activity.getWindow().getDecorView());
		return out;
	}

	/** The window a device hands keys and touches: the top showing dialog's, else the activity's. */
	View topWindow() {
		List<View> shown = windows();
		return shown.get(shown.size() - 1);
	}

	/**
	 * Presses the button or list row with that text (a row by its first line) in the showing dialogs, else in the activity's window,
	 * letting up to WAIT frames pass until one shows.
	 */
	void press(String text) throws InterruptedException {
		for (int i = 0; i < WAIT; i++, frame())
			for (View root : windows())
				for (View v : views(root))
					if (v instanceof TextView && v.isShown() && text.equalsIgnoreCase(((TextView) v).getText().toString().trim().split("\n")[0])) {
						if (root != activity.getWindow().getDecorView()) print(root, "  ");
						View row = v;
						while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
						if (row.getParent() instanceof AdapterView) {
							AdapterView<?> list = (AdapterView<?>) row.getParent();
							int at = list.getPositionForView(row);
							list.performItemClick(row, at, list.getItemIdAtPosition(at));
						} else if (!v.performClick()) ((View) v.getParent()).performClick();
						return;
					}
		System.out.println("  no button " + text);
	}

	/** A view and its descendants in screen order. */
	static List<View> views(View root) {
		List<View> out = new ArrayList<View>();
		out.add(root);
		for (int c = 0; root instanceof ViewGroup && c < ((ViewGroup) root).getChildCount(); c++)
			out.addAll(views(((ViewGroup) root).getChildAt(c)));
		return out;
	}

	/** Texts (lines joined by " / "), [buttons] and text fields as HINT = TEXT. */
	static void print(View root, String indent) {
		for (View v : views(root)) {
			String text = v instanceof TextView ? ((TextView) v).getText().toString().replace("\n", " / ") : "";
			if (v instanceof EditText && v.isShown()) System.out.println(indent + (TextUtils.isEmpty(((EditText) v).getHint()) ? "" : ((EditText) v).getHint() + " = ") + text);
			else if (v instanceof TextView && v.isShown() && text.length() > 0) System.out.println(indent + (v.isClickable() ? "[" + text + "]" : text));
		}
	}

	/** The current scene (the engine's) and the actors of every stage it shows. */
	void screen() throws Exception {
		Object scene = scene();
		System.out.println("  scene " + (scene == null ? "none" : scene.getClass().getName()));
		for (Stage stage : stages())
			for (Actor actor : stage.getActors())
				actor(actor, "  ");
	}

	static Object scene() throws Exception {
		Field field = AppServices.class.getDeclaredField("current");
		field.setAccessible(true);
		return field.get(null);
	}

	static List<Stage> stages() throws Exception {
		List<Stage> stages = new ArrayList<Stage>();
		stages(scene(), stages);
		return stages;
	}

	/** The screen pixel of an actor's centre. */
	Vector2 onScreen(Actor a) {
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		a.getStage().stageToScreenCoordinates(p);
		int[] at = new int[2];
		graphics.getView().getLocationOnScreen(at);
		return p.add(at[0], at[1]);
	}

	static void stages(Object scene, List<Stage> out) throws Exception {
		if (scene instanceof Stage && !out.contains(scene)) out.add((Stage) scene);
		if (scene instanceof InputMultiplexer)
			for (InputProcessor p : ((InputMultiplexer) scene).getProcessors())
				stages(p, out);
		if (scene instanceof info.u250.engine.core.Lifecycle) {
			for (Class<?> c = scene.getClass(); c != Object.class; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields())
					if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
						f.setAccessible(true);
						Object v = f.get(scene);
						if (v instanceof Stage || v instanceof InputMultiplexer) stages(v, out);
						if (v instanceof Iterable && !(v instanceof Group))
							for (Object o : (Iterable<?>) v)
								if (o instanceof info.u250.engine.core.Lifecycle && o != scene) stages(o, out);
					}
		}
	}

	/** An actor as class, name, text, the screen pixel of its centre (to tap) and its size on the stage. */
	void actor(Actor a, String indent) {
		if (!a.isVisible()) return;
		Vector2 p = onScreen(a);
		String text = a instanceof Label ? " \"" + ((Label) a).getText() + "\"" : a instanceof TextButton ? " [" + ((TextButton) a).getText() + "]" : "";
		if (a instanceof SkillIcon) text = " " + ((SkillIcon) a).getElement();
		String name = a.getName() == null ? "" : " #" + a.getName();
		System.out.println(indent + a.getClass().getName().replaceAll(".*\\.", "") + name + text + " at " + (int) p.x + "," + (int) p.y + " size " + (int) a.getWidth() + "x" + (int) a.getHeight());
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren())
				actor(c, indent + "  ");
	}

	/** GL10/GL11 that draws nothing and keeps what libGDX reads back: generated names, integers, strings. */
	static GL10 glStandIn() {
		Map<Integer, Integer> ints = new HashMap<Integer, Integer>();
		// A real GL reports the driver's limits; only these two names answer here, and every other
		// glGetIntegerv query gives 0.
		ints.put(GL10.GL_MAX_TEXTURE_SIZE, 4096);
		ints.put(GL10.GL_MAX_TEXTURE_UNITS, 2);
		int[] names = { 0 };
		return (GL10) Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[] { GL11.class }, (self, m, a) -> {
			String n = m.getName();
			// Names come from one counter shared by every glGen* call, counting up from 1, whereas
			// a real GL keeps textures, buffers and other objects in separate name spaces.
			if (n.startsWith("glGen") && a.length >= 2) {
				int count = (Integer) a[0];
				for (int i = 0; i < count; i++) {
					if (a[1] instanceof int[]) ((int[]) a[1])[(Integer) a[2] + i] = ++names[0];
					else ((IntBuffer) a[1]).put(((IntBuffer) a[1]).position() + i, ++names[0]);
				}
				return null;
			}
			if (n.equals("glGetIntegerv")) {
				int v = ints.getOrDefault((Integer) a[0], 0);
				if (a[1] instanceof int[]) ((int[]) a[1])[(Integer) a[2]] = v;
				else ((IntBuffer) a[1]).put(((IntBuffer) a[1]).position(), v);
				return null;
			}
			// A real driver reports its own version and vendor strings; here GL_VERSION always
			// gives this fixed ES 1.1 string and every other name the second one.
			if (n.equals("glGetString")) return (Integer) a[0] == GL10.GL_VERSION ? "OpenGL ES-CM 1.1 stand-in" : "stand-in";
			// Never reports an error, whatever the call before did, unlike a real GL.
			if (n.equals("glGetError")) return GL10.GL_NO_ERROR;
			if (n.equals("equals")) return self == a[0];
			if (n.equals("hashCode")) return System.identityHashCode(self);
			if (n.equals("toString")) return "GL stand-in";
			// Every other call draws nothing and returns false, 0, 0f or null, so a query such as
			// glIsEnabled answers false even after the matching glEnable, unlike a real GL.
			Class<?> r = m.getReturnType();
			if (r == boolean.class) return false;
			if (r == int.class) return 0;
			return r == float.class ? (Object) 0f : null;
		});
	}
}
