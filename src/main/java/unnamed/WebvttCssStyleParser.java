/*
 * Turns the text of a WebVTT style block into a list of WebvttCssStyle objects, one per "::cue"
 * rule whose declaration block is closed. parse first finds where the block ends (the first empty
 * line), resets the internal parser to that range, then repeatedly reads a cue selector, an
 * opening brace and declarations until input runs out or a rule is malformed. Tokenising works in
 * layers: readIdentifier and single-character fallbacks feed readToken, which skips whitespace and
 * comments first, and parseProperty builds on readToken and readPropertyValue. The parser and
 * scratch buffer are instance fields reused by every parse call, so one instance handles one parse
 * at a time.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;
import com.google.android.exoplayer2.util.ColorParser;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses CSS declarations.
 * 用于解析CSS声明
 */
public final class WebvttCssStyleParser {

    /**
     * Log tag used for the invalid font-size warning.
     */
    private static final String TAG = "WebvttCssParser";

    private static final String PROPERTY_BGCOLOR = "background-color";
    private static final String PROPERTY_COLOR = "color";
    private static final String PROPERTY_FONT_FAMILY = "font-family";
    private static final String PROPERTY_FONT_SIZE = "font-size";
    private static final String PROPERTY_FONT_WEIGHT = "font-weight";
    private static final String PROPERTY_FONT_STYLE = "font-style";
    private static final String PROPERTY_RUBY_POSITION = "ruby-position";
    private static final String PROPERTY_TEXT_COMBINE = "text-combine-upright";
    private static final String PROPERTY_TEXT_DECORATION = "text-decoration";
    private static final String VALUE_BOLD = "bold";
    private static final String VALUE_ITALIC = "italic";
    private static final String VALUE_OVER = "over";
    private static final String VALUE_UNDER = "under";
    private static final String VALUE_UNDERLINE = "underline";
    private static final String VALUE_ALL = "all";
    private static final String VALUE_DIGITS = "digits";

    private static final String OPEN_BRACE = "{";
    private static final String CLOSE_BRACE = "}";

    /**
     * Accepts an optional integer part and dot, then digits, then a unit. For example, "1.5em"
     * gives group 1 "1.5" and group 2 "em", ".5px" gives ".5", and "12pt" or "1.px" do not match.
     */
    private static final Pattern FONT_SIZE_PATTERN =
            Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    /**
     * Must match the whole bracketed remainder of a selector; group 1 is the quoted voice name,
     * which may be empty but cannot contain a double quote.
     */
    private static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Re-pointed at the caller's data in each parse call, with its limit set at the end of the
     * style block.
     */
    private final ParsableByteArray parser;
    /**
     * Scratch space for readIdentifier; it is cleared at the start of each identifier read, so its
     * contents are valid only until the next token read.
     */
    private final StringBuilder buffer;

    public WebvttCssStyleParser() {
        parser = new ParsableByteArray();
        buffer = new StringBuilder();
    }

    /**
     * The index is absolute into the backing array, not relative to the position. A byte above
     * 0x7F sign-extends to a high char that matches none of the ASCII tests.
     */
    private static char charAt(ParsableByteArray styleInput, int index) {
        return (char) styleInput.getData()[index];
    }

    /**
     * Skips a block comment that starts at the current position ("/" followed by "*").
     * If the comment is never closed, the rest of the input is skipped.
     * 跳过从当前位置开始的多行注释；若注释未闭合，则跳过剩余全部输入
     *
     * @return Whether or not a comment started (and thus was skipped).
     */
    private static boolean skipBlockComment(ParsableByteArray styleInput) {
        // Works on a local copy of the position, so the input is only moved by the final skipBytes
        // when a comment really starts.
        int position = styleInput.getPosition();
        int limit = styleInput.limit();
        byte[] data = styleInput.getData();

        // block comment starts at "/*"
        if (position + 2 <= limit && data[position++] == '/' && data[position++] == '*') {
            while (position + 1 < limit) {
                // block comment ends at "*/"
                if ((char) data[position++] == '*' && (char) data[position] == '/') {
                    position++;
                    // 注释结束后的位置
                    limit = position;
                }
            }
            styleInput.skipBytes(limit - styleInput.getPosition());
            return true;
        }
        return false;
    }

    /**
     * Sets the target tag name, id, classes and voice of {@code style} from the cue {@code selector}.
     * 根据选择器设置样式的目标标签名、id、类和voice
     */
    private void parseSelector(WebvttCssStyle style, String selector) {
        // An empty selector comes from a bare "::cue"; no target tag, id, class or voice is set on
        // the style.
        if ("".equals(selector)) {
            return;
        }
        // get the contents with in the (voice) attribute
        int openBracketIndex = selector.indexOf('[');
        // Everything from the first '[' is cut from the selector whether or not it is a valid
        // voice attribute. For example, "b.red[voice=\"Bob\"]" sets voice "Bob" and continues with
        // "b.red".
        if (openBracketIndex != -1) {
            Matcher matcher = VOICE_PATTERN.matcher(selector.substring(openBracketIndex));
            if (matcher.matches()) {
                style.setTargetVoice(NullChecks.checkNotNull(matcher.group(1)));
            }
            selector = selector.substring(0, openBracketIndex);
        }

        // Splits on literal dots: "c.red.loud" gives ["c", "red", "loud"], and the first element
        // holds the tag and optional id.
        String[] classDivision = Util.split(selector, "\\.");
        String tagAndIdDivision = classDivision[0];

        // For "c#intro" the tag is "c" and the id is "intro"; for "#intro" the tag becomes the
        // empty string.
        int idPrefixIndex = tagAndIdDivision.indexOf('#');
        if (idPrefixIndex != -1) {
            style.setTargetTagName(tagAndIdDivision.substring(0, idPrefixIndex));
            style.setTargetId(tagAndIdDivision.substring(idPrefixIndex + 1));
        } else {
            style.setTargetTagName(tagAndIdDivision);
        }

        // All elements after the first become classes; with no dot there are none, and the classes
        // stay unset.
        if (classDivision.length > 1) {
            style.setTargetClasses(
                    Util.nullSafeArrayCopyOfRange(classDivision, 1, classDivision.length));
        }
    }

    /**
     * Reads and returns the next valid cue selector from the {@code input}. Returns null if no
     * "::cue" selector can be read.
     * 从输入源中读取并且返回下一个可用的"cue选择器"，读取不到时返回null
     * <p>For a selector without parentheses, an empty string is returned and the input is left at
     * the opening brace.
     * 没有括号的选择器返回空字符串，输入源停留在左花括号处
     */
    @Nullable
    private static String parseCueSelector(ParsableByteArray input, StringBuilder buffer) {
        // Five bytes are needed to hold "::cue"; fewer means no further rule can be read.
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() < 5) {
            return null;
        }
        // ::cue
        if (!"::cue".equals(input.readString(5))) {
            return null;
        }
        // Saved so that a bare "::cue {" can be rewound, leaving the brace for parse to read.
        int position = input.getPosition();
        String token = readToken(input, buffer);
        if (token == null) {
            return null;
        } else if (OPEN_BRACE.equals(token)) {
            input.setPosition(position);
            return "";
        }
        // Only "(" produces a selector string. For "::cue(#id)" the content "#id" is read, then
        // the next token must be ")", or the whole rule is rejected with null.
        String s = null;
        if ("(".equals(token)) {
            s = readUntilCloseParen(input);
        }
        if (!")".equals(readToken(input, buffer))) {
            return null;
        }
        return s;
    }
    /**
     * Returns the next token. The input must not start at the middle of a token.
     * 返回下一个令牌，输入源的原始位置不能位于一个令牌中
     */
    @Nullable
    public static String readToken(ParsableByteArray input, StringBuilder buffer) {
        // 略过空格和注释
        skipWhitespaceAndComments(input);
        // Null here tells callers the input is exhausted; other results are never null.
        if (input.bytesLeft() == 0) {
            return null;
        }
        String token = readIdentifier(input, buffer);
        // If no identifier characters are present, exactly one byte is consumed as a one-character
        // token such as "{", ":", ";" or "(".
        return "".equals(token) ? String.valueOf((char) input.readUnsignedByte()) : token;
    }

    /**
     * 解析字体大小
     */
    private static void parseFontSize(String fontSize, WebvttCssStyle style) {
        // Lower-casing first lets "12PX" match; "12px" sets the unit code to 1 and the size to
        // 12.0.
        Matcher matcher = FONT_SIZE_PATTERN.matcher(Ascii.toLowerCase(fontSize));
        if (matcher.matches()) {
            String fontSizeUnit = NullChecks.checkNotNull(matcher.group(2));
            switch (fontSizeUnit) {

                case "px":
                    style.setFontSizeUnit(1);
                    break;
                case "em":
                    style.setFontSizeUnit(2);
                    break;
                case "%":
                    style.setFontSizeUnit(3);
                    break;
                // The pattern's second group allows only px, em or %, so this branch cannot be
                // reached by matched input.
                default:
                    // Should never happen.
                    throw new IllegalStateException();
            }
            style.setFontSize(Float.parseFloat(NullChecks.checkNotNull(matcher.group(1))));
        } else {
            // A non-matching size leaves both the unit and the size on the style unchanged.
            Log.w(TAG, "Invalid font-size: '" + fontSize + "'.");
        }
    }

    /**
     * Reads the byte at the current position without checking bytesLeft, so callers must ensure at
     * least one byte remains, as skipWhitespaceAndComments does.
     */
    private static boolean skipSpace(ParsableByteArray input) {
        int position = input.getPosition();
        char c = charAt(input, position);
        if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
            input.skipBytes(1);
            return true;
        }
        return false;
    }

    private static String readUntilCloseParen(ParsableByteArray input) {
        int position = input.getPosition();
        int limit = input.limit();
        boolean foundCloseParen = false;
        // The scan stops after consuming ')', so position ends one past it; the decrement below
        // moves it back onto ')' so that ')' stays unread for the caller.
        while (position < limit && !foundCloseParen) {
            foundCloseParen = (char) input.getData()[position++] == ')';
        }
        // 前移，因为上方多读取了一位
        position--;

        // If no ')' exists, the scan stops at the limit and the decrement leaves the final byte
        // unread.
        String content = input.readString(position - input.getPosition());
        // 去除首尾空白
        return content.trim();
    }

    /**
     * This skips as much whitespace or comment as possible, but stops as soon as "real" content is
     * reached.
     * 跳过空白和注释，直到遇到真正的内容
     */
    public static void skipWhitespaceAndComments(ParsableByteArray input) {
        // Each pass skips one whitespace byte or one whole comment; the loop ends at the first
        // pass that skips nothing, or at the end of input.
        boolean spaceRead = true;
        while (input.bytesLeft() > 0 && spaceRead) {
            spaceRead = skipSpace(input) || skipBlockComment(input);
        }
    }

    /**
     * 读取属性的值
     */
    @Nullable
    private static String readPropertyValue(ParsableByteArray styleInput, StringBuilder buffer) {
        boolean expressionEnded = false;
        StringBuilder valueExpression = new StringBuilder();
        // Tokens are joined without the whitespace between them, since readToken skips it. For
        // example, "rgb(0, 0, 0)" becomes "rgb(0,0,0)".
        while (!expressionEnded) {
            int position = styleInput.getPosition();
            String token = readToken(styleInput, buffer);
            // Input ending before a ';' or '}' means the declaration is unterminated, and the
            // whole value is discarded.
            if (token == null) {
                // 读取不到就返回空
                return null;
            } else if (CLOSE_BRACE.equals(token) || ";".equals(token)) {
                // 读取到这两个就暂停，直接把属性值返回即可
                styleInput.setPosition(position);
                expressionEnded = true;
            } else {
                // We append the token to the expression builder.
                valueExpression.append(token);
            }
        }
        return valueExpression.toString();
    }

    /**
     * PATTERN_PROPERTY -> ([\w_-]+)\s*\:
     */
    private static void parseProperty(ParsableByteArray styleInput,
                                      WebvttCssStyle output, StringBuilder buffer) {
        // Property names use the identifier character set, so "font-size" is read in one piece.
        skipWhitespaceAndComments(styleInput);
        // 读取属性名
        String property = readIdentifier(styleInput, buffer);
        if ("".equals(property)) {
            // "" 就意味着读取的token有问题,直接返回(无效读取token)
            return;
        }
        String value = readToken(styleInput, buffer);
        if (!":".equals(value)) {
            // 不是预期的token，那么直接返回(无效读取token)
            return;
        }
        skipWhitespaceAndComments(styleInput);
        value = readPropertyValue(styleInput, buffer);
        // An empty value, as in "color: ;", drops the declaration.
        if (value == null || "".equals(value)) {
            // 无法解析属性的值，那么直接返回(无效读取token)
            return;
        }
        // Saved so a closing '}' can be un-read; a ';' is consumed here as the end of this
        // declaration.
        int position = styleInput.getPosition();

        String token = readToken(styleInput, buffer);

        if (!";".equals(token)) {

            // Not used expect the declarations block terminator.
            if (!CLOSE_BRACE.equals(token)) {
                // Unexpected token.
                // 不是关闭花括号，那么直接返回(--意味着标签没有关闭，或格式解析错误--)
                return;
            }
            // it is the declaration block terminator, leave the parser set to this position to processed
            // outside the loop where we are processing all the CSS properties
            // 它是"声明块终止符"，复位后交给外层循环处理
            styleInput.setPosition(position);
        }

        // Only recognised properties change the style; unknown names are parsed and then ignored.
        if (PROPERTY_COLOR.equals(property)) {
            output.setFontColor(ColorParser.parseCssColor(value));
        } else if (PROPERTY_BGCOLOR.equals(property)) {
            output.setBackgroundColor(ColorParser.parseCssColor(value));
        } else if (PROPERTY_RUBY_POSITION.equals(property)) {
            // Values other than "over" and "under" leave the ruby position unset; "over" maps to 1
            // and "under" to 2.
            if (VALUE_OVER.equals(value)) {
                output.setRubyPosition(1);
            } else if (VALUE_UNDER.equals(value)) {
                output.setRubyPosition(2);
            }
        } else if (PROPERTY_TEXT_COMBINE.equals(property)) {
            // True for "all" or any value starting with "digits", such as "digits2"; every other
            // value sets it to false.
            output.setCombineUpright(
                    VALUE_ALL.equals(value) || value.startsWith(VALUE_DIGITS));
        } else if (PROPERTY_TEXT_DECORATION.equals(property)) {
            if (VALUE_UNDERLINE.equals(value)) {
                output.setUnderline(true);
            }
        } else if (PROPERTY_FONT_FAMILY.equals(property)) {
            output.setFontFamily(value);
        } else if (PROPERTY_FONT_WEIGHT.equals(property)) {
            if (VALUE_BOLD.equals(value)) {
                output.setBold(true);
            }
        } else if (PROPERTY_FONT_STYLE.equals(property)) {
            if (VALUE_ITALIC.equals(value)) {
                output.setItalic(true);
            }
        } else if (PROPERTY_FONT_SIZE.equals(property)) {
            parseFontSize(value, output);
        }
    }

    public static void skipToEnd(ParsableByteArray input) {
        // Consumes lines until readLine gives an empty line or null, so the position ends just
        // past the first blank line, or at the limit.
        while (!TextUtils.isEmpty(input.readLine())) {
            // do nothing
        }
    }

    /**
     * Accepts letters, digits, '#', '-', '.' and '_', so "#id", "b.red" and "1.5em" each come back
     * as one identifier. Returns "" without moving when the first byte is outside that set.
     */
    private static String readIdentifier(ParsableByteArray input, StringBuilder buffer) {
        buffer.setLength(0);
        int position = input.getPosition();
        int limit = input.limit();
        boolean identifierEnded = false;
        while (position < limit && !identifierEnded) {
            char c = (char) input.getData()[position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_') {
                position++;
                buffer.append(c);
            } else {
                identifierEnded = true;
            }
        }

        // 跳过已读取的标识符
        input.skipBytes(position - input.getPosition());
        return buffer.toString();
    }

    /**
     * 解析cue(指批注或提示的线索)选择器，然后更新"css selectors"的样式信息
     */
    public List<WebvttCssStyle> parse(ParsableByteArray styleInput) {
        // 清空缓冲区
        buffer.setLength(0);
        // Remembered because skipToEnd moves styleInput to the end of the block before parsing
        // starts.
        int initialStylePosition = styleInput.getPosition();
        skipToEnd(styleInput);
        // The limit is the position after skipToEnd, so rules after the block's blank line are
        // never read.
        parser.reset(styleInput.getData(), styleInput.getPosition());
        // 回溯初始位置
        parser.setPosition(initialStylePosition);

        // A rule counts as finished only when its closing brace is found.
        List<WebvttCssStyle> styles = new ArrayList<>();
        while (true) {
            String selector = parseCueSelector(parser, buffer);
            // Stops at the first rule with no readable "::cue" selector or no opening brace, and
            // returns the styles gathered so far.
            if (selector == null || !OPEN_BRACE.equals(readToken(parser, buffer))) {
                return styles;
            }
            WebvttCssStyle style = new WebvttCssStyle();
            // step1: 解析 '选择器'
            parseSelector(style, selector);
            String token = null;
            boolean blockEnded = false;
            while (!blockEnded) {
                // step2: 解析'属性信息'
                int position = parser.getPosition();
                token = readToken(parser, buffer);
                // A null token means the input ended inside the block.
                blockEnded = token == null || CLOSE_BRACE.equals(token);
                if (!blockEnded) {
                    // Rewinds so parseProperty can re-read the token as the start of a property
                    // name.
                    parser.setPosition(position);
                    parseProperty(parser, style, buffer);
                }
            }
            // A block cut off by the end of input is not added, and the next loop pass then
            // returns.
            if (CLOSE_BRACE.equals(token)) {
                styles.add(style);
            }
        }
    }
}
