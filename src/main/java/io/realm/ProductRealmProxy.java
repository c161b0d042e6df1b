/*
 * Maps the Product entity onto a stored table of fifteen columns named "class_Product": it creates
 * and checks that table, copies plain Product objects into it, copies stored ones back out, and
 * reads and writes each field through the row held by a ProxyState. createTable and validateTable
 * both key on the table name, and validateTable returns a ProductColumnInfo holding one column
 * index per field. A proxy is built from such a ColumnInfo, and every getter and setter reads its
 * index from it. copyOrUpdate is the entry point for storing an object: it returns a proxy already
 * bound to the same realm unchanged, refreshes the row with the same id through copyValues, or
 * writes a new row through copy.
 */
package io.realm;

import com.evsato.lio.domain.entities.Product;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends Product so a stored row can be handed out wherever a Product is expected. The static
 * copy methods cast every Product they receive to ProductRealmProxyInterface, including plain ones
 * built with new Product(), so any Product passed in must implement that interface or the cast
 * throws ClassCastException.
 */
public class ProductRealmProxy extends Product
    implements RealmObjectProxy, ProductRealmProxyInterface {

    /**
     * Holds the fifteen column indices of the Product table. All fields are final and set once in
     * the constructor, so every proxy built from one instance reads and writes the same columns.
     */
    static final class ProductColumnInfo extends ColumnInfo
    {

        /**
         * One index per stored field. The getters and setters pass these values, never the field
         * names, to the row held by proxyState.
         */
        public final long appleIdColumn;
        public final long bonusCreditsColumn;
        public final long createdColumn;
        public final long creditsColumn;
        public final long creditsUSDColumn;
        public final long descriptionColumn;
        public final long googleIdColumn;
        public final long idColumn;
        public final long localCurrencyCodeColumn;
        public final long localPriceColumn;
        public final long modifiedColumn;
        public final long nameColumn;
        public final long promotionColumn;
        public final long trialColumn;
        public final long typeColumn;

        /**
         * Looks up the fields in the same order that createTable adds its columns, starting with
         * "id". Each result goes into both its final field and the name map, so the two always
         * agree.
         */
        ProductColumnInfo(String s, Table table)
        {
            // Sized for exactly the fifteen names put into it below.
            Map<String, Long> indices = new HashMap<>(15);
            idColumn = a(s, table, "Product", "id");
            indices.put("id", Long.valueOf(idColumn));
            appleIdColumn = a(s, table, "Product", "appleId");
            indices.put("appleId", Long.valueOf(appleIdColumn));
            googleIdColumn = a(s, table, "Product", "googleId");
            indices.put("googleId", Long.valueOf(googleIdColumn));
            nameColumn = a(s, table, "Product", "name");
            indices.put("name", Long.valueOf(nameColumn));
            descriptionColumn = a(s, table, "Product", "description");
            indices.put("description", Long.valueOf(descriptionColumn));
            creditsColumn = a(s, table, "Product", "credits");
            indices.put("credits", Long.valueOf(creditsColumn));
            creditsUSDColumn = a(s, table, "Product", "creditsUSD");
            indices.put("creditsUSD", Long.valueOf(creditsUSDColumn));
            bonusCreditsColumn = a(s, table, "Product", "bonusCredits");
            indices.put("bonusCredits", Long.valueOf(bonusCreditsColumn));
            typeColumn = a(s, table, "Product", "type");
            indices.put("type", Long.valueOf(typeColumn));
            promotionColumn = a(s, table, "Product", "promotion");
            indices.put("promotion", Long.valueOf(promotionColumn));
            createdColumn = a(s, table, "Product", "created");
            indices.put("created", Long.valueOf(createdColumn));
            modifiedColumn = a(s, table, "Product", "modified");
            indices.put("modified", Long.valueOf(modifiedColumn));
            localPriceColumn = a(s, table, "Product", "localPrice");
            indices.put("localPrice", Long.valueOf(localPriceColumn));
            localCurrencyCodeColumn = a(s, table, "Product", "localCurrencyCode");
            indices.put("localCurrencyCode", Long.valueOf(localCurrencyCodeColumn));
            trialColumn = a(s, table, "Product", "trial");
            indices.put("trial", Long.valueOf(trialColumn));
            // Called only after all fifteen entries are in the map, so the whole name-to-index map
            // is passed along at once.
            a(indices);
        }
    }


    /**
     * Field names in the same order as the columns in createTable. It is filled once in the static
     * block and wrapped so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Supplies the column index used by every getter and setter; it is fixed for the life of the
     * proxy.
     */
    private final ProductColumnInfo columnInfo;
    /**
     * Ties this proxy to Product.class and to itself. Each accessor calls g() on its a() object
     * before reading or writing the row from its b() object.
     */
    private final ProxyState proxyState;

    ProductRealmProxy(ColumnInfo columninfo)
    {
        // The cast throws ClassCastException if the info passed in was built for a different
        // class. copyOrUpdate passes the result of realm.f.a(Product.class) here.
        columnInfo = (ProductColumnInfo)columninfo;
        proxyState = new ProxyState<>(Product.class, this);
    }

    /**
     * Writes a new stored Product whose fields equal the source's. The flag argument is not read
     * here. If the map already links the source to a proxy, that proxy is returned and nothing is
     * written again.
     */
    public static Product copy(Realm realm, Product product, boolean flag, Map<RealmModel, RealmObjectProxy> map)
    {
        RealmObjectProxy realmobjectproxy = map.get(product);
        if(realmobjectproxy != null)
        {
            return (Product)realmobjectproxy;
        } else
        {
            // The id is passed when the new object is created, and setId below writes the same
            // value again before the other fourteen fields.
            Product product1 = realm.a(Product.class, Long.valueOf(((ProductRealmProxyInterface)product).getId()));
            // The link goes into the map before any field is copied, so a later lookup of the same
            // source during this operation gets this object back.
            map.put(product, (RealmObjectProxy)product1);
            ((ProductRealmProxyInterface)product1).setId(((ProductRealmProxyInterface)product).getId());
            ((ProductRealmProxyInterface)product1).setAppleId(((ProductRealmProxyInterface)product).getAppleId());
            ((ProductRealmProxyInterface)product1).setGoogleId(((ProductRealmProxyInterface)product).getGoogleId());
            ((ProductRealmProxyInterface)product1).setName2(((ProductRealmProxyInterface)product).getName());
            ((ProductRealmProxyInterface)product1).setDescription2(((ProductRealmProxyInterface)product).getDescription2());
            ((ProductRealmProxyInterface)product1).setCredits(((ProductRealmProxyInterface)product).getCredits());
            ((ProductRealmProxyInterface)product1).setCreditsUSD(((ProductRealmProxyInterface)product).getCreditsUSD());
            ((ProductRealmProxyInterface)product1).setBonusCredits(((ProductRealmProxyInterface)product).getBonusCredits());
            ((ProductRealmProxyInterface)product1).setType(((ProductRealmProxyInterface)product).getType2());
            ((ProductRealmProxyInterface)product1).setPromotion(((ProductRealmProxyInterface)product).getPromotion2());
            ((ProductRealmProxyInterface)product1).setCreated(((ProductRealmProxyInterface)product).getCreated());
            ((ProductRealmProxyInterface)product1).setModified(((ProductRealmProxyInterface)product).getModified());
            ((ProductRealmProxyInterface)product1).setLocalPrice(((ProductRealmProxyInterface)product).getLocalPrice());
            ((ProductRealmProxyInterface)product1).setLocalCurrencyCode(((ProductRealmProxyInterface)product).getLocalCurrencyCode());
            ((ProductRealmProxyInterface)product1).setTrial(((ProductRealmProxyInterface)product).isTrial());
            // Returns the new object; the source stays a separate, unchanged instance.
            return product1;
        }
    }

    // Updates the stored object with the same primary key when asked to and one exists, otherwise copies.
    public static Product copyOrUpdate(Realm realm, Product product, boolean flag, Map<RealmModel, RealmObjectProxy> map)
    {
        // obj starts as the argument and is assigned the same reference on each branch below, so
        // the checks that follow always test the object that was passed in.
        Product obj = product;
        if(product instanceof RealmObjectProxy)
        {
            obj = product;
            // Only a proxy with a non-null realm from a() can belong to another realm, so plain
            // objects skip the thread check.
            if(((RealmObjectProxy)product).i_().a() != null)
            {
                obj = product;
                // If the source's realm has a different value of field c than the target realm,
                // the copy is refused with the cross-thread exception before any data is touched.
                if(((RealmObjectProxy)product).i_().a().c != realm.c)
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // Returns obj itself when it is already a proxy bound to a realm whose h() equals this
        // realm's h(). Plain objects, unbound proxies, and proxies from a realm with a different
        // h() go on to be copied.
        if(!(obj instanceof RealmObjectProxy) || ((RealmObjectProxy)obj).i_().a() == null || !((RealmObjectProxy)obj).i_().a().h().equals(realm.h()))
        {
            // A source already handled during the same operation returns its earlier copy, so one
            // source never yields two rows.
            RealmObjectProxy realmobjectproxy = map.get(obj);
            if(realmobjectproxy != null)
                return (Product)realmobjectproxy;
            ProductRealmProxy realmProxy = null;
            boolean flag1 = false;
            // Looking up an existing row by id only happens when flag is true; with flag false the
            // method always falls through to copy.
            if(flag)
            {
                Table table = realm.d(Product.class);
                // validateTable requires e() to equal the index of the "id" column, so l is the
                // column searched with the source's id.
                long l = table.e();
                long l1 = ((ProductRealmProxyInterface)obj).getId();
                l1 = table.c(l, l1);
                // A result of -1 means no row matched the id. For example, an id of 42 with no row
                // of that id leaves flag1 false, and the object is written as a new row by copy.
                if(l1 != -1L)
                {
                    // Builds a fresh proxy, binds it to this realm and to the matching row, and
                    // records it in the map so repeats of the same source reuse it.
                    realmProxy = new ProductRealmProxy(realm.f.a(Product.class));
                    realmProxy.i_().a(realm);
                    realmProxy.i_().a(table.h(l1));
                    map.put(obj, realmProxy);
                    // flag is known to be true here, so flag1 becomes true only when a matching
                    // row was found.
                    flag1 = flag;
                }
            }
            // An existing row is overwritten field by field, keeping its id; otherwise copy
            // creates the row. Either way the returned Product is a stored object, not the
            // argument.
            if(flag1)
                product = copyValues(realm, realmProxy, obj, map);
            else
                product = copy(realm, obj, flag, map);
            return product;
        } else
        {
            return obj;
        }
    }

    /**
     * Adds the Product table with its fifteen columns the first time it is run. If "class_Product"
     * already exists it returns that table without checking or changing its columns; validateTable
     * does the checking.
     */
    public static Table createTable(ImplicitTransaction implicittransaction)
    {
        Table table;
        if(!implicittransaction.a("class_Product"))
        {
            table = implicittransaction.b("class_Product");
            // The third argument is false for the integer and boolean columns and true for the
            // string and date columns, matching the per-field nullability that validateTable
            // demands later.
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "appleId", true);
            table.a(RealmFieldType.STRING, "googleId", true);
            table.a(RealmFieldType.STRING, "name", true);
            table.a(RealmFieldType.STRING, "description", true);
            table.a(RealmFieldType.INTEGER, "credits", false);
            table.a(RealmFieldType.STRING, "creditsUSD", true);
            table.a(RealmFieldType.INTEGER, "bonusCredits", false);
            table.a(RealmFieldType.STRING, "type", true);
            table.a(RealmFieldType.STRING, "promotion", true);
            table.a(RealmFieldType.DATE, "created", true);
            table.a(RealmFieldType.DATE, "modified", true);
            table.a(RealmFieldType.STRING, "localPrice", true);
            table.a(RealmFieldType.STRING, "localCurrencyCode", true);
            table.a(RealmFieldType.BOOLEAN, "trial", false);
            // Both calls work on the "id" column. validateTable later requires e() to equal the
            // "id" index and m() to be true for it.
            table.k(table.a("id"));
            table.b("id");
        } else
        {
            // The existing table is fetched by the same name and returned unchanged.
            table = implicittransaction.b("class_Product");
        }
        return table;
    }

    /**
     * Overwrites every field of product with the values of product1 except id. It is reached only
     * after a row was found by that id, so the key is already equal. The map argument is not used.
     */
    static Product copyValues(Realm realm, Product product, Product product1, Map<RealmModel, RealmObjectProxy> map)
    {
        ((ProductRealmProxyInterface)product).setAppleId(((ProductRealmProxyInterface)product1).getAppleId());
        ((ProductRealmProxyInterface)product).setGoogleId(((ProductRealmProxyInterface)product1).getGoogleId());
        ((ProductRealmProxyInterface)product).setName2(((ProductRealmProxyInterface)product1).getName());
        ((ProductRealmProxyInterface)product).setDescription2(((ProductRealmProxyInterface)product1).getDescription2());
        ((ProductRealmProxyInterface)product).setCredits(((ProductRealmProxyInterface)product1).getCredits());
        ((ProductRealmProxyInterface)product).setCreditsUSD(((ProductRealmProxyInterface)product1).getCreditsUSD());
        ((ProductRealmProxyInterface)product).setBonusCredits(((ProductRealmProxyInterface)product1).getBonusCredits());
        ((ProductRealmProxyInterface)product).setType(((ProductRealmProxyInterface)product1).getType2());
        ((ProductRealmProxyInterface)product).setPromotion(((ProductRealmProxyInterface)product1).getPromotion2());
        ((ProductRealmProxyInterface)product).setCreated(((ProductRealmProxyInterface)product1).getCreated());
        ((ProductRealmProxyInterface)product).setModified(((ProductRealmProxyInterface)product1).getModified());
        ((ProductRealmProxyInterface)product).setLocalPrice(((ProductRealmProxyInterface)product1).getLocalPrice());
        ((ProductRealmProxyInterface)product).setLocalCurrencyCode(((ProductRealmProxyInterface)product1).getLocalCurrencyCode());
        ((ProductRealmProxyInterface)product).setTrial(((ProductRealmProxyInterface)product1).isTrial());
        // Returns the target, which is the first argument, not the source.
        return product;
    }

    // Builds an unmanaged copy, reusing cached copies that were made at the same or a lower depth.
    public static Product createDetachedCopy(Product product, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map)
    {
        // Stops at the depth limit or on a null source and returns null, so callers must handle a
        // null result.
        if(currentDepth > maxDepth || product == null)
            return null;
        RealmObjectProxy.CacheData cachedata = map.get(product);
        Product product1;
        if(cachedata != null)
        {
            // A cached copy made at a depth of currentDepth or lower is returned as it is. For
            // example, a copy cached at depth 1 is reused unchanged for a request at depth 3.
            if(currentDepth >= cachedata.a)
                return (Product)cachedata.b;
            // A copy cached deeper than the current request is refilled and its depth lowered. For
            // example, cached at depth 3 and requested at depth 1, the same object is overwritten
            // and its recorded depth becomes 1.
            product1 = (Product)cachedata.b;
            cachedata.a = currentDepth;
        } else
        {
            // A new plain Product is cached before its fields are filled, so later requests for
            // the same source within one traversal find it.
            product1 = new Product();
            map.put(product, new RealmObjectProxy.CacheData<>(currentDepth, product1));
        }
        ((ProductRealmProxyInterface)product1).setId(((ProductRealmProxyInterface)product).getId());
        ((ProductRealmProxyInterface)product1).setAppleId(((ProductRealmProxyInterface)product).getAppleId());
        ((ProductRealmProxyInterface)product1).setGoogleId(((ProductRealmProxyInterface)product).getGoogleId());
        ((ProductRealmProxyInterface)product1).setName2(((ProductRealmProxyInterface)product).getName());
        ((ProductRealmProxyInterface)product1).setDescription2(((ProductRealmProxyInterface)product).getDescription2());
        ((ProductRealmProxyInterface)product1).setCredits(((ProductRealmProxyInterface)product).getCredits());
        ((ProductRealmProxyInterface)product1).setCreditsUSD(((ProductRealmProxyInterface)product).getCreditsUSD());
        ((ProductRealmProxyInterface)product1).setBonusCredits(((ProductRealmProxyInterface)product).getBonusCredits());
        ((ProductRealmProxyInterface)product1).setType(((ProductRealmProxyInterface)product).getType2());
        ((ProductRealmProxyInterface)product1).setPromotion(((ProductRealmProxyInterface)product).getPromotion2());
        ((ProductRealmProxyInterface)product1).setCreated(((ProductRealmProxyInterface)product).getCreated());
        ((ProductRealmProxyInterface)product1).setModified(((ProductRealmProxyInterface)product).getModified());
        ((ProductRealmProxyInterface)product1).setLocalPrice(((ProductRealmProxyInterface)product).getLocalPrice());
        ((ProductRealmProxyInterface)product1).setLocalCurrencyCode(((ProductRealmProxyInterface)product).getLocalCurrencyCode());
        ((ProductRealmProxyInterface)product1).setTrial(((ProductRealmProxyInterface)product).isTrial());
        // The result is a plain Product with no link to the realm; changes to it are not written
        // back.
        return product1;
    }

    // Checks that the stored table matches the fields, types and nullability of Product.
    public static ProductColumnInfo validateTable(ImplicitTransaction implicittransaction)
    {
        // Fails at once if the table is absent, before any column is inspected.
        if(!implicittransaction.a("class_Product"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "The 'Product' class is missing from the schema for this Realm.");
        Table table = implicittransaction.b("class_Product");
        // The table must have exactly fifteen columns. One extra or missing column fails here,
        // before any per-field check.
        if(table.c() != 15L)
            throw new RealmMigrationNeededException(implicittransaction.g(), (new StringBuilder()).append("Field count does not match - expected 15 but was ").append(table.c()).toString());
        Map map = new HashMap();
        // Builds a name-to-type map from column positions 0 to 14. The count check above
        // guarantees those positions exist.
        for(int i = 0; (long)i < 15L; i++)
            map.put(table.c(i), table.d(i));

        // The column info is built before the per-field checks, because the nullability checks
        // below need its column indices.
        ProductColumnInfo productcolumninfo = new ProductColumnInfo(implicittransaction.g(), table);
        if(!map.containsKey("id"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        // Each field is checked in turn for presence, then type, then nullability; the first
        // mismatch throws, so only one problem is reported per call.
        if(map.get("id") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'long' for field 'id' in existing Realm file.");
        // When b() is true for the id column and r() on it does not return -1, an
        // IllegalStateException about a null id is thrown instead of a migration exception.
        if(table.b(productcolumninfo.idColumn) && table.r(productcolumninfo.idColumn) != -1L)
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        // The primary-key check compares e() with the column index of "id".
        if(table.e() != table.a("id"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        if(!table.m(table.a("id")))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        if(!map.containsKey("appleId"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'appleId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("appleId") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'appleId' in existing Realm file.");
        // Each string and date field passes only when b() is true for its column, the reverse of
        // the integer and boolean checks further down.
        if(!table.b(productcolumninfo.appleIdColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'appleId' is required. Either set @Required to field 'appleId' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("googleId"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'googleId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("googleId") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'googleId' in existing Realm file.");
        if(!table.b(productcolumninfo.googleIdColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'googleId' is required. Either set @Required to field 'googleId' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("name"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("name") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
        if(!table.b(productcolumninfo.nameColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("description"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("description") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'description' in existing Realm file.");
        if(!table.b(productcolumninfo.descriptionColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("credits"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'credits' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("credits") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'long' for field 'credits' in existing Realm file.");
        // Integer fields pass only when b() is false for their column, the same rule used for
        // bonusCredits and trial below.
        if(table.b(productcolumninfo.creditsColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'credits' does support null values in the existing Realm file. Use corresponding boxed type for field 'credits' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("creditsUSD"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'creditsUSD' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("creditsUSD") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'creditsUSD' in existing Realm file.");
        if(!table.b(productcolumninfo.creditsUSDColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'creditsUSD' is required. Either set @Required to field 'creditsUSD' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("bonusCredits"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'bonusCredits' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("bonusCredits") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'long' for field 'bonusCredits' in existing Realm file.");
        if(table.b(productcolumninfo.bonusCreditsColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'bonusCredits' does support null values in the existing Realm file. Use corresponding boxed type for field 'bonusCredits' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("type"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("type") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'type' in existing Realm file.");
        if(!table.b(productcolumninfo.typeColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("promotion"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'promotion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("promotion") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'promotion' in existing Realm file.");
        if(!table.b(productcolumninfo.promotionColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'promotion' is required. Either set @Required to field 'promotion' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("created"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'created' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("created") != RealmFieldType.DATE)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'Date' for field 'created' in existing Realm file.");
        if(!table.b(productcolumninfo.createdColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'created' is required. Either set @Required to field 'created' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("modified"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'modified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("modified") != RealmFieldType.DATE)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'Date' for field 'modified' in existing Realm file.");
        if(!table.b(productcolumninfo.modifiedColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'modified' is required. Either set @Required to field 'modified' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("localPrice"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'localPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("localPrice") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'localPrice' in existing Realm file.");
        if(!table.b(productcolumninfo.localPriceColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'localPrice' is required. Either set @Required to field 'localPrice' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("localCurrencyCode"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'localCurrencyCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("localCurrencyCode") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'String' for field 'localCurrencyCode' in existing Realm file.");
        if(!table.b(productcolumninfo.localCurrencyCodeColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'localCurrencyCode' is required. Either set @Required to field 'localCurrencyCode' or migrate using RealmObjectSchema.setNullable().");
        if(!map.containsKey("trial"))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Missing field 'trial' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(map.get("trial") != RealmFieldType.BOOLEAN)
            throw new RealmMigrationNeededException(implicittransaction.g(), "Invalid type 'boolean' for field 'trial' in existing Realm file.");
        // Trial is the last check, so reaching the else branch means all fifteen fields passed and
        // the built column info is returned.
        if(table.b(productcolumninfo.trialColumn))
            throw new RealmMigrationNeededException(implicittransaction.g(), "Field 'trial' does support null values in the existing Realm file. Use corresponding boxed type for field 'trial' or migrate using RealmObjectSchema.setNullable().");
        else
            return productcolumninfo;
    }

    /**
     * Matches the name used by createTable and validateTable.
     */
    public static String getTableName()
    {
        return "class_Product";
    }

    /**
     * Gives the static copy methods and the equality methods access to this proxy's realm and row.
     */
    @Override
    public ProxyState i_()
    {
        return proxyState;
    }

    @Override
    public int hashCode()
    {
        // Uses the same three values that equals compares, so two proxies that are equal also
        // share a hash code.
        String s = proxyState.a().h();
        String s1 = proxyState.b().b().k();
        long l = proxyState.b().c();
        int i;
        // A null string counts as 0 instead of throwing.
        if(s != null)
            i = s.hashCode();
        else
            i = 0;
        int j;
        if(s1 != null)
            j = s1.hashCode();
        else
            j = 0;
        // Starts from 527, then multiplies by 31 before adding each part. With both strings null
        // and the long 5, the steps are 527, 16337, then 506447 + 5 = 506452. The long is folded
        // to an int by XOR-ing its high and low halves.
        return ((i + 527) * 31 + j) * 31 + (int)(l ^ l >>> 32);
    }

    @Override
    public String toString()
    {
        // A proxy for which RealmObject.b(this) is false prints only "Invalid object", without
        // reading any column.
        if(!RealmObject.b(this))
            return "Invalid object";
        // Builds the form "Product = [{id:7},{appleId:null},...,{trial:false}]". Each field sits
        // in braces after a comma, and null values print as the text null.
        StringBuilder stringbuilder = (new StringBuilder()).append("Product = [").append("{id:").append(getId()).append("}").append(",");
        String s;
        if(getAppleId() != null)
            s = getAppleId();
        else
            s = "null";
        stringbuilder = stringbuilder.append("{appleId:").append(s).append("}").append(",");
        StringBuilder stringbuilder1 = stringbuilder.append("{googleId:");
        if(getGoogleId() != null)
            s = getGoogleId();
        else
            s = "null";
        stringbuilder = stringbuilder1.append(s).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{name:");
        if(getName() != null)
            s = getName();
        else
            s = "null";
        stringbuilder = stringbuilder1.append(s).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{description:");
        if(getDescription2() != null)
            s = getDescription2();
        else
            s = "null";
        stringbuilder = stringbuilder1.append(s).append("}").append(",").append("{credits:").append(getCredits()).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{creditsUSD:");
        if(getCreditsUSD() != null)
            s = getCreditsUSD();
        else
            s = "null";
        stringbuilder = stringbuilder1.append(s).append("}").append(",").append("{bonusCredits:").append(getBonusCredits()).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{type:");
        if(getType2() != null)
            s = getType2();
        else
            s = "null";
        stringbuilder = stringbuilder1.append(s).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{promotion:");
        if(getPromotion2() != null)
            s = getPromotion2();
        else
            s = "null";
        stringbuilder = stringbuilder1.append(s).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{created:");
        // Declared as Object so that either a Date or the text "null" can be appended.
        Object date;
        if(getCreated() != null)
            date = getCreated();
        else
            date = "null";
        stringbuilder = stringbuilder1.append(date).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{modified:");
        if(getModified() != null)
            date = getModified();
        else
            date = "null";
        stringbuilder = stringbuilder1.append(date).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{localPrice:");
        if(getLocalPrice() != null)
            s = getLocalPrice();
        else
            s = "null";
        stringbuilder = stringbuilder1.append(s).append("}").append(",");
        stringbuilder1 = stringbuilder.append("{localCurrencyCode:");
        if(getLocalCurrencyCode() != null)
            s = getLocalCurrencyCode();
        else
            s = "null";
        // stringbuilder and stringbuilder1 refer to the same builder, since append returns its
        // receiver, so the localCurrencyCode value lands after its label.
        return stringbuilder.append(s).append("}").append(",").append("{trial:").append(isTrial()).append("}").append("]").toString();
    }

    /**
     * Two proxies are equal when they are the same object, or when both are ProductRealmProxy
     * instances with equal realm h() strings, equal table k() strings and equal row c() values.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean flag1 = false;
        boolean flag = false;
compare:
        do
        {
            if(this != obj)
            {
                // A null argument or one of another class leaves the loop with flag still false.
                if(obj == null || getClass() != obj.getClass())
                    break compare;
                obj = (ProductRealmProxy)obj;
                String s = proxyState.a().h();
                Object obj1 = ((ProductRealmProxy) (obj)).proxyState.a().h();
                // Two null strings count as a match.
                if(s != null)
                    flag = s.equals(obj1);
                else
                    flag = obj1 == null;
                if(!flag)
                    break compare;
                obj1 = proxyState.b().b().k();
                s = ((ProductRealmProxy) (obj)).proxyState.b().b().k();
                if(obj1 != null)
                    flag = ((String) (obj1)).equals(s);
                else
                    flag = s == null;
                if(!flag)
                    break compare;
                // flag1 is false, so failing the row comparison also returns false.
                flag = flag1;
                if(proxyState.b().c() != ((ProductRealmProxy) (obj)).proxyState.b().c())
                    break compare;
            }
            // Reached only when the argument is this object or all three comparisons matched;
            // every break instead returns flag, which is false at each break.
            return true;
        } while(true);
        return flag;
    }

    @Override
    public String getAppleId()
    {
        // Each getter calls g() on the realm object before reading; the string getters return the
        // column value directly, null included.
        proxyState.a().g();
        return proxyState.b().k(columnInfo.appleIdColumn);
    }

    @Override
    public long getBonusCredits()
    {
        proxyState.a().g();
        return proxyState.b().f(columnInfo.bonusCreditsColumn);
    }

    /**
     * Date columns are tested with b() first, which returns null in that case, and are read with
     * j() otherwise.
     */
    @Override
    public Date getCreated()
    {
        proxyState.a().g();
        if(proxyState.b().b(columnInfo.createdColumn))
            return null;
        else
            return proxyState.b().j(columnInfo.createdColumn);
    }

    @Override
    public long getCredits()
    {
        proxyState.a().g();
        return proxyState.b().f(columnInfo.creditsColumn);
    }

    @Override
    public String getCreditsUSD()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.creditsUSDColumn);
    }

    @Override
    public String getDescription2()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.descriptionColumn);
    }

    @Override
    public String getGoogleId()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.googleIdColumn);
    }

    @Override
    public long getId()
    {
        proxyState.a().g();
        return proxyState.b().f(columnInfo.idColumn);
    }

    @Override
    public String getLocalCurrencyCode()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.localCurrencyCodeColumn);
    }

    @Override
    public String getLocalPrice()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.localPriceColumn);
    }

    @Override
    public Date getModified()
    {
        proxyState.a().g();
        if(proxyState.b().b(columnInfo.modifiedColumn))
            return null;
        else
            return proxyState.b().j(columnInfo.modifiedColumn);
    }

    @Override
    public String getName()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.nameColumn);
    }

    @Override
    public String getPromotion2()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.promotionColumn);
    }

    @Override
    public String getType2()
    {
        proxyState.a().g();
        return proxyState.b().k(columnInfo.typeColumn);
    }

    /**
     * Boolean and integer getters have no null branch; validateTable rejects those columns when
     * b() reports true for them.
     */
    @Override
    public boolean isTrial()
    {
        proxyState.a().g();
        return proxyState.b().g(columnInfo.trialColumn);
    }

    /**
     * String and date setters send null to c() on the column and any other value to a(); the
     * primitive setters have only the a() path.
     */
    @Override
    public void setAppleId(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.appleIdColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.appleIdColumn, s);
            return;
        }
    }

    /**
     * Long and boolean values go straight to a() with the column index, since they cannot be null.
     */
    @Override
    public void setBonusCredits(long l)
    {
        proxyState.a().g();
        proxyState.b().a(columnInfo.bonusCreditsColumn, l);
    }

    @Override
    public void setCreated(Date date)
    {
        proxyState.a().g();
        if(date == null)
        {
            proxyState.b().c(columnInfo.createdColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.createdColumn, date);
            return;
        }
    }

    @Override
    public void setCredits(long l)
    {
        proxyState.a().g();
        proxyState.b().a(columnInfo.creditsColumn, l);
    }

    @Override
    public void setCreditsUSD(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.creditsUSDColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.creditsUSDColumn, s);
            return;
        }
    }

    @Override
    public void setDescription2(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.descriptionColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.descriptionColumn, s);
            return;
        }
    }

    @Override
    public void setGoogleId(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.googleIdColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.googleIdColumn, s);
            return;
        }
    }

    /**
     * Writes the id column directly with no lookup for another row with the same id.
     */
    @Override
    public void setId(long l)
    {
        proxyState.a().g();
        proxyState.b().a(columnInfo.idColumn, l);
    }

    @Override
    public void setLocalCurrencyCode(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.localCurrencyCodeColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.localCurrencyCodeColumn, s);
            return;
        }
    }

    @Override
    public void setLocalPrice(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.localPriceColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.localPriceColumn, s);
            return;
        }
    }

    @Override
    public void setModified(Date date)
    {
        proxyState.a().g();
        if(date == null)
        {
            proxyState.b().c(columnInfo.modifiedColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.modifiedColumn, date);
            return;
        }
    }

    @Override
    public void setName2(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.nameColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.nameColumn, s);
            return;
        }
    }

    @Override
    public void setPromotion(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.promotionColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.promotionColumn, s);
            return;
        }
    }

    /**
     * Called last by copy, copyValues and createDetachedCopy, since trial is the final field in
     * their order.
     */
    @Override
    public void setTrial(boolean flag)
    {
        proxyState.a().g();
        proxyState.b().a(columnInfo.trialColumn, flag);
    }

    @Override
    public void setType(String s)
    {
        proxyState.a().g();
        if(s == null)
        {
            proxyState.b().c(columnInfo.typeColumn);
            return;
        } else
        {
            proxyState.b().a(columnInfo.typeColumn, s);
            return;
        }
    }

    /**
     * Runs once when the class loads, so FIELD_NAMES is set before any static method can read it.
     */
    static 
    {
        ArrayList<String> arraylist = new ArrayList<>();
        arraylist.add("id");
        arraylist.add("appleId");
        arraylist.add("googleId");
        arraylist.add("name");
        arraylist.add("description");
        arraylist.add("credits");
        arraylist.add("creditsUSD");
        arraylist.add("bonusCredits");
        arraylist.add("type");
        arraylist.add("promotion");
        arraylist.add("created");
        arraylist.add("modified");
        arraylist.add("localPrice");
        arraylist.add("localCurrencyCode");
        arraylist.add("trial");
        // The list is built in full before being wrapped, so it is never seen half-filled.
        FIELD_NAMES = Collections.unmodifiableList(arraylist);
    }

}
