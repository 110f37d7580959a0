/*
 * Fills a collection-typed field while fastjson parses an object. The constructor fixes the
 * element type from the field's generic signature. parseField turns null or empty-string input
 * into a null field; otherwise it pushes a parse context for the field and calls parseCollection.
 * parseCollection resolves generic type variables against the type being parsed, then reads either
 * a JSON array or a single bare value. The list goes to the owner object or to the field-value
 * map. The item deserializer and its fast-match token are cached in fields and reused on later
 * calls.
 */
package android;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParseContext;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CollectionDeserializer extends FieldDeserializer {
    /**
     * The item deserializer's fast-match token, cached with it on the first array parse and passed
     * to nextToken so the lexer expects an item's first token.
     */
    private int matchToken;
    private ObjectDeserializer itemDeserializer;
    private final Type itemType;

    public CollectionDeserializer(ParserConfig config, Class<?> clazz, FieldInfo type) {
        super(clazz, type);
        // The element type comes from the first generic argument. A wildcard such as ? extends
        // Item with one upper bound becomes Item, and a raw collection field falls back to Object.
        if (type.fieldType instanceof ParameterizedType) {
            Type argType = ((ParameterizedType) type.fieldType).getActualTypeArguments()[0];
            if (argType instanceof WildcardType) {
                final Type[] upperBounds = ((WildcardType) argType).getUpperBounds();
                if (upperBounds.length == 1) {
                    argType = upperBounds[0];
                }
            }

            itemType = argType;
        } else {
            itemType = Object.class;
        }
    }

    /**
     * Fast match for collections.
     *
     * @return JSONToken.LBRACKET
     */
    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACKET;
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type objectType, Map<String, Object> fieldValues) {
        final JSONLexer lexer = parser.lexer;
        final int token = lexer.token();

        // JSON null and an empty string both leave the field null rather than an empty list; for
        // example "tags":"" sets null.
        if (token == JSONToken.NULL
            || (token == JSONToken.LITERAL_STRING
                && lexer.stringVal().length() == 0)) {
            setValue(object, null);
            return;
        }

        final Collection collection = new ArrayList();

        // Pushes a context for this field so that references met inside the array resolve against
        // it; the saved context is restored after parsing.
        final ParseContext context = parser.getContext();
        parser.setContext(context, object, fieldInfo.name);

        parseCollection(
                parser,
                objectType,
                collection
        );

        parser.setContext(context);

        // A null object means the owner is not built yet, so the list goes into fieldValues under
        // the field name instead of being set.
        if (object == null) {
            fieldValues.put(fieldInfo.name, collection);
        } else {
            setValue(object, collection);
        }
    }

    public final void parseCollection(final DefaultJSONParser parser, final Type type, final Collection collection) {
        Type itemType = this.itemType;
        ObjectDeserializer itemDeserializer = this.itemDeserializer;

        // Resolves a type variable against the concrete type. For a field List<T> in Page<T>
        // parsed as Page<User>, T matches Page's parameter at index 0, so items become User and a
        // User deserializer is looked up for this call only.
        if (type instanceof ParameterizedType) {
            if (itemType instanceof TypeVariable) {
                ParameterizedType paramType = (ParameterizedType) type;
                TypeVariable typeVar = (TypeVariable) itemType;

                Class<?> clazz = null;
                if (paramType.getRawType() instanceof Class) {
                    clazz = (Class<?>) paramType.getRawType();
                }

                int paramIndex = -1;
                if (clazz != null) {
                    for (int i = 0, size = clazz.getTypeParameters().length; i < size; ++i) {
                        TypeVariable exprType = clazz.getTypeParameters()[i];
                        if (exprType.getName().equals(typeVar.getName())) {
                            paramIndex = i;
                            break;
                        }
                    }
                }

                if (paramIndex != -1) {
                    itemType = paramType.getActualTypeArguments()[paramIndex];
                    if (!itemType.equals(this.itemType)) {
                        itemDeserializer = parser.getConfig().getDeserializer(itemType);
                    }
                }
            } else if (itemType instanceof ParameterizedType) {
                ParameterizedType param = (ParameterizedType) itemType;
                Type[] types = param.getActualTypeArguments();
                if (types.length == 1 && types[0] instanceof TypeVariable) {
                    TypeVariable typeVar = (TypeVariable) types[0];

                    ParameterizedType paramType = (ParameterizedType) type;
                    Class<?> clazz = null;
                    if (paramType.getRawType() instanceof Class) {
                        clazz = (Class<?>) paramType.getRawType();
                    }

                    int paramIndex = -1;
                    if (clazz != null) {
                        for (int i = 0, size = clazz.getTypeParameters().length; i < size; ++i) {
                            TypeVariable exprType = clazz.getTypeParameters()[i];
                            if (exprType.getName().equals(typeVar.getName())) {
                                paramIndex = i;
                                break;
                            }
                        }
                    }

                    if (paramIndex != -1) {
                        types[0] = paramType.getActualTypeArguments()[paramIndex];
                        itemType = new ParameterizedTypeImpl(types, param.getOwnerType(), param.getRawType());
                    }
                }
            }
        }
        final JSONLexer lexer = parser.lexer;

        if (lexer.token() == JSONToken.LBRACKET) {
            // Looked up once and kept in the fields with its fast-match token, so later arrays
            // reuse it.
            if (itemDeserializer == null) {
                itemDeserializer = parser.getConfig().getDeserializer(itemType);
                this.itemDeserializer = itemDeserializer;
                this.matchToken = itemDeserializer.getFastMatchToken();
            }
            lexer.nextToken(this.matchToken);

            for (int i = 0; ; ++i) {
                // With AllowArbitraryCommas, runs of commas such as [1,,2] are skipped before each
                // item.
                if (lexer.isEnabled(Feature.AllowArbitraryCommas)) {
                    while (lexer.token() == JSONToken.COMMA) {
                        lexer.nextToken();
                    }
                }

                if (lexer.token() == JSONToken.RBRACKET) {
                    break;
                }

                // The item's index is passed where deserializers take a field name.
                Object item = itemDeserializer.deserialze(parser, itemType, i);
                collection.add(item);
                // Lets the parser link a pending reference resolution to this collection.
                parser.checkListResolve(collection);

                if (lexer.token() == JSONToken.COMMA) {
                    lexer.nextToken(this.matchToken);
                }
            }

            // Consumes the closing bracket and hints that a comma is the likely next token in the
            // owner object.
            lexer.nextToken(JSONToken.COMMA);
        } else {
            // A lone non-array value becomes a one-element list; for example "tags":"a" gives
            // ["a"].
            if (itemDeserializer == null) {
                itemDeserializer = parser.getConfig().getDeserializer(itemType);
                this.itemDeserializer = itemDeserializer;
            }
            Object object = itemDeserializer.deserialze(parser, itemType, 0);
            collection.add(object);
            parser.checkListResolve(collection);
        }
    }

}
