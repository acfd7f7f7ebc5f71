/*
 * Static helpers for several jobs. Some clear, create and copy arrays, run a coroutine block,
 * check for cancellation, and parse or format text. Group and actor definitions are cached in
 * MultiTypeHolder's first map, and its second set records which group keys preloadGroup has
 * already expanded into actors. findActor and findActorAs only read that cache, so they return
 * null until preloadGroup or loadGroup has filled it. The open* methods each build a LevelContext
 * and store it under "model" in UiDataStore, replacing any earlier one. They then pass the same
 * object to GameHolder for screen navigation. computeBreakPosition keeps six running costs and
 * ranks them with findMinCost to pick an index from 0 to 5.
 */
package app.guide;

import action.GameManager;
import app.action.HandlerChain;
import action.JsonParser;
import app.action.MultiTypeHolder;
import actors.ActorDefinition;
import actors.GroupDefinition;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.choosePuzzle.entity.StoryParam;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.AntiqueEditScreen;
import cn.lorrolix.screens.AntiqueGameScreen;
import cn.lorrolix.screens.EditScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.internal.measurement.zzjd;

import androidx.appcompat.widget.g_2;
import androidx.appcompat.widget.i_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import app.game.MultiTypeHandler;
import job.Failure;
import job.Outcomes;
import kotlinx.coroutines.Job;
import app.util2.ActorLayout;
import levelData.AntiqueLevelData;
import model.IndexEntry;
import model.Section;
import model.StreamReader;
import puzzle.LevelContext;
import kotlin.ranges.IntRange;
import app.ui2.UiDataStore;
import restaurantData.CrowdOrder;
import orders.LevelParams;
import scope.ResultSink;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class UiLoader {
    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static final <E> void clearElement(E[] array, int index) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        array[index] = null;
    }

    /**
     * fromIndex is inclusive and toIndex exclusive, so (arr, 2, 5) clears slots 2, 3 and 4;
     * fromIndex >= toIndex clears nothing.
     */
    public static final <E> void clearRange(E[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        for (int index = fromIndex; index < toIndex; index++) {
            clearElement(array, index);
        }
    }

    public static void applyDifficulty(LevelContext target) {
        // The star limit is 3 only when getOnlineVip2() returns exactly 1; any other value gives
        // 2.
        target.maxStars = MultiTypeHandler.getInstance().getOnlineVip2() == 1 ? 3 : 2;
    }

    /**
     * Calls block with resultSink as its continuation. It returns COROUTINE_SUSPENDED when the
     * block suspends or tryResume reports PENDING. Otherwise it returns the unwrapped completed
     * value, or throws the cause when that value is a Failure.
     */
    public static final <T, R> Object runCoroutine(ResultSink<? super T> resultSink, R receiver,
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Object result;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            result = block.invoke(receiver, resultSink);
        } catch (Throwable e) {
            // A throwable from the block becomes a Failure value, so it goes through tryResume
            // like a normal result instead of escaping directly.
            result = new Failure(e, false, 2);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            // tryResume runs only when the block finished without suspending; a suspended block
            // resumes the sink later by itself.
            Object state = resultSink.tryResume(result);
            if (state != Outcomes.PENDING) {
                if (state instanceof Failure) {
                    // rethrow lets a checked cause propagate unchanged even though this method
                    // declares no checked exceptions.
                    throw rethrow(((Failure) state).cause);
                }
                return Outcomes.unwrap(state);
            }
        }
        return suspended;
    }

    /**
     * Example: ("1,2,3", ",") gives [1, 2, 3], and ("7", ",") gives [7]. Null or text that
     * StringUtils.hasText rejects gives an empty list. A piece that is not an integer, including
     * one with spaces, throws NumberFormatException.
     */
    public static List<Integer> parseIntList(String text, String delimiter) {
        ArrayList<Integer> numbers = new ArrayList<>();
        if (StringUtils.hasText(text)) {
            String[] pieces = new String[]{text};
            // The split happens only when the text contains a comma, whatever delimiter is passed.
            // delimiter is treated as a regular expression by String.split.
            if (text.contains(",")) {
                pieces = text.split(delimiter);
            }
            int i = pieces.length;
            int n = 0;
            while (n < i) {
                String piece = pieces[n];
                numbers.add(Integer.parseInt(piece));
                ++n;
            }
        }
        return numbers;
    }

    public static final IntRange rangeUntil(int start, int endExclusive) {
        // Guards endExclusive - 1 from wrapping around to Integer.MAX_VALUE; e.g. rangeUntil(2, 5)
        // gives 2..4, and start >= endExclusive gives an empty range.
        if (endExclusive <= Integer.MIN_VALUE) {
            IntRange.Companion first = IntRange.Companion;
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, endExclusive - 1);
    }

    /**
     * Walks indices 0 up to zzd(), reading each byte with zza. Quotes and backslash get a
     * backslash escape, and control bytes 7 to 13 get letter escapes. Other printable ASCII is
     * copied as is, and every remaining byte becomes a three-digit octal escape.
     */
    public static String escapeBytes(zzjd input) {
        StringBuilder builder = new StringBuilder(input.zzd());
        int i = 0;
        while (i < input.zzd()) {
            byte b = input.zza(i);
            // 34, 39 and 92 are the ASCII codes for double quote, single quote and backslash.
            if (b == 34) {
                builder.append("\\\"");
            } else if (b == 39) {
                builder.append("\\'");
            } else if (b != 92) {
                switch (b) {
                    case 7: {
                        builder.append("\\a");
                        break;
                    }
                    case 8: {
                        builder.append("\\b");
                        break;
                    }
                    case 9: {
                        builder.append("\\t");
                        break;
                    }
                    case 10: {
                        builder.append("\\n");
                        break;
                    }
                    case 11: {
                        builder.append("\\v");
                        break;
                    }
                    case 12: {
                        builder.append("\\f");
                        break;
                    }
                    case 13: {
                        builder.append("\\r");
                        break;
                    }
                    default: {
                        if (b >= 32 && b <= 126) {
                            builder.append((char)b);
                            break;
                        }
                        // octal escape for non-printable bytes
                        builder.append('\\');
                        // The byte is sign-extended to int, but the masks keep only its low eight
                        // bits. So byte 1 becomes \001 and byte -1 (0xFF) becomes \377.
                        builder.append((char)((b >>> 6 & 3) + 48));
                        builder.append((char)((b >>> 3 & 7) + 48));
                        builder.append((char)((b & 7) + 48));
                    }
                }
            } else {
                builder.append("\\\\");
            }
            ++i;
        }
        return builder.toString();
    }

    /**
     * Zero capacity gives an empty array. The result is an Object[] at runtime, so casting it to a
     * more specific array type at the call site throws ClassCastException.
     */
    public static final <E> E[] newArray(int capacity) {
        if (!(capacity >= 0)) {
            String message = "capacity must be non-negative.".toString();
            throw new IllegalArgumentException(message);
        }
        return (E[]) new Object[capacity];
    }

    /**
     * Loads the group definition on the first request for a key and caches it in the shared first
     * map. Each call builds a new Group from that definition.
     */
    public static Group loadGroup(String key) {
        MultiTypeHolder entry = MultiTypeHolder.getInstance();
        GroupDefinition definition = (GroupDefinition)((Map)entry.first).get(key);
        // A cache miss calls GameManager.load, and the result is stored under the key for later
        // calls.
        if (definition == null) {
            definition = GameManager.load(key);
            ((Map)entry.first).put(key, definition);
        }
        return (Group)JsonParser.build(definition, null);
    }

    /**
     * Appends the class name, an opening brace and the hex identity hash, giving a result shaped
     * like Foo{1b6d3586. A null value appends the text null instead.
     */
    public static void appendIdentity(Object value, StringBuilder builder) {
        if (value == null) {
            builder.append("null");
        } else {
            String it = value.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the name after the last '.' (code
            // 46) of the full class name is used instead.
            if (it.length() <= 0) {
                it = value.getClass().getName();
                int index = it.lastIndexOf(46);
                if (index > 0) {
                    String tail = it.substring(index + 1);
                    it = tail;
                }
            }
            builder.append(it);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(value)));
        }
    }

    public static final long minLong(long a, long b) {
        // When a equals b, a is returned.
        return a > b ? b : a;
    }

    /**
     * Arrays.copyOf truncates when newSize is smaller and pads with nulls when it is larger; a
     * negative newSize throws NegativeArraySizeException.
     */
    public static final <T> T[] copyOfArray(T[] array, int newSize) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Object[] objectArray = Arrays.copyOf(array, newSize);
        Intrinsics.checkNotNullExpressionValue(objectArray, "copyOf(this, newSize)");
        return (T[]) objectArray;
    }

    /**
     * A context with no Job returns normally; only a Job that is present and no longer active
     * causes its cancellation exception to be thrown.
     */
    public static final void ensureActive(CoroutineContext execContext) {
        Job.Key tag = Job.Key;
        Job taskHandle = execContext.get(Job.Key);
        if (taskHandle != null && !taskHandle.isActive()) {
            throw taskHandle.getCancellationException();
        }
    }

    /**
     * Reads exactly six entries, so all three arrays need length of at least 6. It writes the
     * ceiling of each cost into rounded and returns the smallest rounded value that is below
     * startMin. indices ends as a 0/1 mask of the positions tied at that minimum. Example: costs
     * {1.5, 2, 2, 1.2, 3, 3} give rounded {2, 2, 2, 2, 3, 3}, return 2 and mask {1, 1, 1, 1, 0,
     * 0}.
     */
    public static int findMinCost(float[] costs, int[] rounded, int startMin, byte[] indices) {
        Arrays.fill(indices, (byte)0);
        for (int i = 0; i < 6; i++) {
            rounded[i] = (int) Math.ceil(costs[i]);
            int value = rounded[i];
            // A strictly smaller value wipes the marks for earlier, larger minimums, so only ties
            // with the final minimum stay marked.
            if (startMin > value) {
                Arrays.fill(indices, (byte)0);
                startMin = value;
            }
            if (startMin == value) {
                indices[i]++;
            }
        }
        return startMin;
    }

    public static String formatSourceLocation(String sourceName, int lineNumber, int column) {
        String it = sourceName;
        if (org.apache.commons.lang3.StringUtils.isEmpty(it)) {
            it = "<unknown template>";
        }
        StringBuilder sb = new StringBuilder().append(it).append("[line ").append(lineNumber).append(", column ");
        sb.append(column);
        sb.append(']');
        return sb.toString();
    }

    /**
     * Only reads the cache and never loads from disk, so a name that preloadGroup has not
     * registered returns null.
     */
    public static Actor findActor(String key) {
        ActorDefinition definition = (ActorDefinition)((Map)MultiTypeHolder.getInstance().first).get(key);
        return definition != null ? JsonParser.build(definition, null) : null;
    }

    /**
     * Same lookup as findActor, with an unchecked cast of the built actor to T.
     */
    public static <T> T findActorAs(String key, Class<T> clazz) {
        ActorDefinition definition = (ActorDefinition)((Map)MultiTypeHolder.getInstance().first).get(key);
        return definition != null ? (T)JsonParser.build(definition, null) : null;
    }

    /**
     * Splits number into number / 10 and number % 10; only positive parts add entries, so zero or
     * negative input gives an empty list.
     */
    public static List<Integer> splitDigits(int number) {
        int hi = number / 10;
        int lo = number % 10;
        ArrayList<Integer> digits = new ArrayList<>();
        // the helper appends the value and returns the advanced index
        if (hi > 0) {
            for (int i = 0; i < 10; i = g_2.a(hi, digits, i, 1)) {}
        }
        if (lo > 0) {
            for (int i = 0; i < lo; i = g_2.a(1, digits, i, 1)) {}
        }
        return digits;
    }

    /**
     * Adds hi ten times, then 1 once for each unit in lo, so the entries sum to number. For
     * example, 23 gives ten 2s followed by three 1s; a value from 1 to 9 gives only 1s.
     */
    public static List<Long> splitDigitsLong(long number) {
        int i;
        long hi = number / 10L;
        long lo = number % 10L;
        ArrayList<Long> digits = new ArrayList<>();
        if (hi > 0L) {
            for (i = 0; i < 10; i++) {
                digits.add(hi);
            }
        }
        if (lo > 0L) {
            for (i = 0; i < lo; i++) {
                digits.add(1L);
            }
        }
        return digits;
    }

    /**
     * Differs from the other openers in several ways. It uses AntiqueGameScreen as the level
     * class, wraps the config in a HandlerChain stage and skips i_2.B. It also navigates to
     * AntiqueEditScreen instead of EditScreen.
     */
    public static void openAntiqueEditor(int level) {
        AntiqueLevelData config = (AntiqueLevelData) ActorLayout.getAntiqueLevel(level);
        LevelContext model = new LevelContext();
        model.levelClass = AntiqueGameScreen.class;
        model.levelDefinition = config;
        model.stage = new HandlerChain(config);
        // The star limit is set before the model is published, so the editor screen sees the final
        // value.
        UiLoader.applyDifficulty(model);
        UiDataStore.put("model", model);
        GameHolder.get().goScreen(AntiqueEditScreen.class, new VMap().set("model", model));
    }

    /**
     * Builds the model for a basic level. The level class comes from the level's mode, and
     * navigation goes to EditScreen.
     */
    public static void openEditor(int levelNumber) {
        BaseLevelDataDefinition data = ActorLayout.getBasicLevel(levelNumber);
        LevelContext level = new LevelContext();
        level.levelClass = i_2.i(data.getMode());
        level.levelDefinition = data;
        UiLoader.applyDifficulty(level);
        i_2.B(data);
        UiDataStore.put("model", level);
        GameHolder.get().goScreen(EditScreen.class, new VMap().set("model", level));
    }

    /**
     * Builds the same model as openEditor from a dive level and also attaches a StreamReader as
     * pieceSet.
     */
    public static void openEditorWithLimit(int levelNumber) {
        BaseLevelDataDefinition data = ActorLayout.getDiveLevel(levelNumber);
        LevelContext level = new LevelContext();
        level.levelClass = i_2.i(data.getMode());
        level.levelDefinition = data;
        UiLoader.applyDifficulty(level);
        i_2.B(data);
        StreamReader reader = new StreamReader();
        reader.offset = 0;
        // The reader's source list holds only the level number, and reading starts at offset 0.
        ArrayList marks = new ArrayList<>();
        marks.add(levelNumber);
        reader.source = marks;
        // The section is filled to its capacity of 1 with a single entry holding the current time
        // in milliseconds and the value 20.
        Section timeline = new Section();
        timeline.capacity = 1;
        timeline.size = 1;
        timeline.entries.add(new IndexEntry(Long.valueOf(System.currentTimeMillis()), Integer.valueOf(20)));
        reader.buffer = timeline;
        level.pieceSet = reader;
        UiDataStore.put("model", level);
        GameHolder.get().goScreen(EditScreen.class, new VMap().set("model", level));
    }

    /**
     * Same steps as openEditor, with the level loaded through getMasterLevel.
     */
    public static void openEditorForLevel(int levelNumber) {
        BaseLevelDataDefinition dataObject = ActorLayout.getMasterLevel(levelNumber);
        LevelContext level = new LevelContext();
        level.levelClass = i_2.i(dataObject.getMode());
        level.levelDefinition = dataObject;
        UiLoader.applyDifficulty(level);
        i_2.B(dataObject);
        UiDataStore.put("model", level);
        GameHolder.get().goScreen(EditScreen.class, new VMap().set("model", level));
    }

    /**
     * posiType is used only to load the level. The attached CrowdOrder's params carry levelNumber
     * as restaurantId.
     */
    public static void openEditorWithPosition(int levelNumber, int posiType) {
        BaseLevelDataDefinition data = ActorLayout.getRestaurantLevel(levelNumber, posiType);
        LevelContext level = new LevelContext();
        level.levelClass = i_2.i(data.getMode());
        level.levelDefinition = data;
        UiLoader.applyDifficulty(level);
        i_2.B(data);
        CrowdOrder state = new CrowdOrder();
        LevelParams pref = new LevelParams();
        pref.restaurantId = levelNumber;
        state.params = pref;
        level.restaurantState = state;
        UiDataStore.put("model", level);
        GameHolder.get().goScreen(EditScreen.class, new VMap().set("model", level));
    }

    public static void openStoryEditor(int levelNumber, int storyNumber, int childId) {
        // loadStoryLevel takes the story number first and the level number second, the reverse of
        // this method's parameter order.
        BaseLevelDataDefinition dataObject = ActorLayout.loadStoryLevel(storyNumber, levelNumber);
        // The type is set to story before the model is built, so later steps see a story-level
        // definition.
        dataObject.setType(LevelType.story.getType());
        LevelContext level = new LevelContext();
        level.levelClass = i_2.i(dataObject.getMode());
        level.levelDefinition = dataObject;
        // childId is stored only in the StoryParam, together with the story number.
        StoryParam param = new StoryParam(storyNumber, childId);
        level.storyParam = param;
        UiLoader.applyDifficulty(level);
        i_2.B(dataObject);
        UiDataStore.put("model", level);
        GameHolder.get().goScreen(EditScreen.class, new VMap().set("model", level));
    }

    /**
     * Always throws. For example, char 'é' (0xE9) gives the message Illegal character: é (0x00e9).
     */
    public static void throwIllegalCharacter(char invalid) {
        String hexCode = Integer.toHexString(invalid);
        // A char's hex form has one to four digits, so the padding size is always between 0 and 3.
        int paddingSize = 4 - hexCode.length();
        String paddedCode = "0000".substring(0, paddingSize) + hexCode;
        throw new IllegalArgumentException("Illegal character: " + invalid + " (0x" + paddedCode + ")");
    }

    /**
     * Only ASCII digits count; other Unicode digits return false.
     */
    public static boolean isDigit(char it) {
        return '0' <= it && it <= '9';
    }

    public static boolean isCompactChar(char it) {
        // True for '\r', '*', '>', space, ASCII digits and uppercase ASCII letters.
        return UiLoader.isSpecialBreak(it) || it == ' ' || '0' <= it && it <= '9' || 'A' <= it && it <= 'Z';
    }

    public static boolean isSpecialBreak(char it) {
        return it == '\r' || it == '*' || it == '>';
    }

    public static boolean isHighLatin(char it) {
        // Covers code points 0x80 to 0xFF, which get the higher costs in computeBreakPosition.
        return '\u0080' <= it && it <= '\u00ff';
    }

    /**
     * Appends each integer followed by fmt and then drops the last character, so ([1, 2], ",")
     * gives 1,2. An empty list leaves an empty string, and substring(0, -1) then throws
     * StringIndexOutOfBoundsException.
     */
    public static String joinIntegers(List<Integer> list, String fmt) {
        String tips = "";
        for (Integer integer : list) {
            tips = tips + integer + fmt;
        }
        return tips.substring(0, tips.length() - 1);
    }

    /**
     * Loads each group key once. It registers every actor of the group under its own name in the
     * shared first map, which is where findActor and findActorAs look.
     */
    public static void preloadGroup(String key) {
        MultiTypeHolder entry = MultiTypeHolder.getInstance();
        // The key is added to the second set even when the definition is null or has no actors, so
        // such a key is not loaded again.
        if (!((Set)entry.second).contains(key)) {
            GroupDefinition definition = GameManager.load(key);
            if (definition != null && definition.actors != null && definition.actors.size() > 0) {
                for (ActorDefinition item : definition.actors) {
                    ((Map)entry.first).put(item.name, item);
                }
            }
            ((Set)entry.second).add(key);
        }
    }

    /**
     * Returns adopt unchanged when tag is at or past the end of the text. Otherwise it reads
     * characters from tag onward and adds a per-character cost to each of six accumulators. After
     * four or more characters, or at the end of the text, it returns the index chosen from the
     * rounded costs.
     */
    public static int computeBreakPosition(CharSequence text, int tag, int adopt) {
        if (tag >= text.length()) {
            return adopt;
        }
        // Starting costs depend only on whether adopt is 0, and the entry at index adopt is then
        // zeroed. For example, adopt 0 starts from {0, 1, 1, 1, 1, 1.25}.
        float[] accumulator = adopt == 0 ? new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f} : new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
        accumulator[adopt] = 0.0f;
        int v = 0;
        while (true) {
            byte[] candidates;
            int[] values;
            int minValue;
            char ch;
            // At the end of the text, index 0 wins if it ties the minimum. Otherwise a sole
            // minimum at 5, 4, 2 or 3 is chosen in that order, and anything else falls back to 1.
            if (text.length() == tag + v) {
                candidates = new byte[6];
                values = new int[6];
                minValue = UiLoader.findMinCost(accumulator, values, Integer.MAX_VALUE, candidates);
                int minCountOfNumberTwo = 0;
                for (int u = 0; u < candidates.length; ++u) {
                    minCountOfNumberTwo += candidates[u];
                }
                if (values[0] == minValue) {
                    return 0;
                }
                if (minCountOfNumberTwo == 1 && candidates[5] > 0) {
                    return 5;
                }
                if (minCountOfNumberTwo == 1 && candidates[4] > 0) {
                    return 4;
                }
                if (minCountOfNumberTwo == 1 && candidates[2] > 0) {
                    return 2;
                }
                if (minCountOfNumberTwo == 1 && candidates[3] > 0) {
                    return 3;
                }
                return 1;
            }
            ch = text.charAt(tag + v);
            ++v;
            if (UiLoader.isDigit(ch)) {
                // Each digit adds half a unit to index 0, while any other character first rounds
                // its cost up to a whole number. So two digits share one unit, but a digit before
                // a letter costs a full unit.
                accumulator[0] = accumulator[0] + 0.5f;
            } else if (UiLoader.isHighLatin(ch)) {
                accumulator[0] = (float) Math.ceil(accumulator[0]);
                accumulator[0] = accumulator[0] + 2.0f;
            } else {
                accumulator[0] = (float) Math.ceil(accumulator[0]);
                accumulator[0] = accumulator[0] + 1.0f;
            }
            if (ch == ' ' || '0' <= ch && ch <= '9' || 'A' <= ch && ch <= 'Z') {
                accumulator[1] += 0.6666667f;
            } else if (UiLoader.isHighLatin(ch)) {
                accumulator[1] += 2.6666667f;
            } else {
                accumulator[1] += 1.3333334f;
            }
            if (ch == ' ' || '0' <= ch && ch <= '9' || 'a' <= ch && ch <= 'z') {
                accumulator[2] += 0.6666667f;
            } else if (UiLoader.isHighLatin(ch)) {
                accumulator[2] += 2.6666667f;
            } else {
                accumulator[2] += 1.3333334f;
            }
            if (UiLoader.isCompactChar(ch)) {
                accumulator[3] += 0.6666667f;
            } else if (UiLoader.isHighLatin(ch)) {
                accumulator[3] += 4.3333335f;
            } else {
                accumulator[3] += 3.3333333f;
            }
            // The range from ' ' to '^' is ASCII 32 to 94, which includes uppercase letters and
            // most punctuation but not lowercase letters.
            if (' ' <= ch && ch <= '^') {
                accumulator[4] += 0.75f;
            } else if (UiLoader.isHighLatin(ch)) {
                accumulator[4] += 4.25f;
            } else {
                accumulator[4] += 3.25f;
            }
            accumulator[5] = accumulator[5] + 1.0f;
            // Example: "1234" with tag 0 and adopt 0 ends with costs {2, 3.67, 3.67, 3.67, 4,
            // 5.25}. They round to {2, 4, 4, 4, 4, 6}, and index 0 is strictly smallest, so 0 is
            // returned.
            if (v >= 4) {
                values = new int[6];
                candidates = new byte[6];
                UiLoader.findMinCost(accumulator, values, Integer.MAX_VALUE, candidates);
                int mCountOfNumberTwo = 0;
                for (int i = 0; i < candidates.length; ++i) {
                    mCountOfNumberTwo += candidates[i];
                }
                if (values[0] >= values[5] || values[0] >= values[1] || values[0] >= values[2] || values[0] >= values[3] || values[0] >= values[4]) {
                    // Index 5 is returned when it is strictly cheaper than index 0, or when none
                    // of indices 1 to 4 ties the minimum.
                    if (values[5] >= values[0] && candidates[1] + candidates[2] + candidates[3] + candidates[4] != 0) {
                        if (mCountOfNumberTwo == 1 && candidates[4] > 0) {
                            return 4;
                        }
                        if (mCountOfNumberTwo == 1 && candidates[2] > 0) {
                            return 2;
                        }
                        if (mCountOfNumberTwo == 1 && candidates[3] > 0) {
                            return 3;
                        }
                        // Index 1 can win only when it is cheaper by more than one unit than each
                        // of indices 0, 5, 4 and 2. Otherwise the scan reads another character.
                        if (values[1] + 1 >= values[0] || values[1] + 1 >= values[5] || values[1] + 1 >= values[4] || values[1] + 1 >= values[2]) continue;
                        if (values[1] < values[3]) {
                            return 1;
                        }
                        if (values[1] == values[3]) {
                            // On a tie between indices 1 and 3, the lookahead skips compact
                            // characters. Reaching '\r', '*' or '>' selects 3, while any other
                            // character or the end of the text selects 1.
                            for (int i = tag + v + 1; i < text.length(); ++i) {
                                char c = text.charAt(i);
                                if (UiLoader.isSpecialBreak(c)) {
                                    return 3;
                                }
                                if (!UiLoader.isCompactChar(c)) break;
                            }
                            return 1;
                        }
                        continue;
                    }
                    return 5;
                }
                return 0;
            }
        }
    }

    // lets a checked Throwable pass through without a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so th is thrown as is. The declared RuntimeException return
        // type lets callers write throw rethrow(cause).
        throw (T) th;
    }
}
