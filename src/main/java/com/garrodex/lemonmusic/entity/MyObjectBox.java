/*
 * Builds the ObjectBox store setup for seven entities. builder() starts a BoxStoreBuilder from the
 * binary model that getModel assembles, then registers each entity's EntityInfo instance. getModel
 * records the last used entity, index and relation ids and then calls one buildEntity method per
 * entity. The entity and property ids given here must equal those the matching *_ classes and
 * cursors use, such as entity 6 for CustomSongList and entity 2 for MusicCache.
 */
package com.garrodex.lemonmusic.entity;

import com.garrodex.lemonmusic.entity.music.LikeMusic_;
import com.garrodex.lemonmusic.entity.music.LocalMusic_;
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Each EntityInfo registered here has a buildEntity call in getModel, in the same alphabetical
     * order; adding an entity means adding it in both places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CustomSongList_.__INSTANCE);
        builder.entity(LikeMusic_.__INSTANCE);
        builder.entity(LocalMusic_.__INSTANCE);
        builder.entity(MusicCache_.__INSTANCE);
        builder.entity(NetEaseUserSongList_.__INSTANCE);
        builder.entity(PlayHistoryMusic_.__INSTANCE);
        builder.entity(SearchHistory_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id, 9, is above every entity id used below, which run from 2 to 8.
        modelBuilder.lastEntityId(9, 7910129836562616257L);
        // No property below is given an index id, which fits the zero index id recorded here.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityCustomSongList(modelBuilder);
        buildEntityLikeMusic(modelBuilder);
        buildEntityLocalMusic(modelBuilder);
        buildEntityMusicCache(modelBuilder);
        buildEntityNetEaseUserSongList(modelBuilder);
        buildEntityPlayHistoryMusic(modelBuilder);
        buildEntitySearchHistory(modelBuilder);
        // build() serialises the model into the byte array that builder() hands to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }

    private static void buildEntityCustomSongList(ModelBuilder modelBuilder) {
        // Every buildEntity method follows one pattern: entity id and uid, last property id,
        // flags, then one property call per field with a type code and an id/uid pair, closed by
        // entityDone. The type codes line up with CustomSongList_: 6 goes with the Long id and the
        // long time, and 9 with the String fields.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CustomSongList");
        // The last property id repeats the id/uid pair of time, the highest property id in this
        // entity.
        entityBuilder.id(6, 4188861578186590117L).lastPropertyId(6, 8303643686325819914L);
        entityBuilder.flags(1);
        // flags(3) is set only on each entity's id property.
        entityBuilder.property("id", 6).id(1, 3523645077904609188L).flags(3);
        entityBuilder.property("title", 9).id(2, 3200146126741585300L);
        entityBuilder.property("cover", 9).id(3, 8130631718479427082L);
        entityBuilder.property("url", 9).id(4, 7558714419020773724L);
        entityBuilder.property("jsonText", 9).id(5, 450864242199192851L);
        entityBuilder.property("time", 6).id(6, 8303643686325819914L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLikeMusic(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LikeMusic");
        // LikeMusic has the same 19 property names and types as LocalMusic and PlayHistoryMusic,
        // but its own entity id and uids, so the three stay separate entities.
        entityBuilder.id(4, 1043502772443112573L).lastPropertyId(19, 4224679284867464622L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 900711745732512277L).flags(3);
        entityBuilder.property("singer", 9).id(2, 3417692087003876119L);
        entityBuilder.property("songName", 9).id(3, 8142663936789778749L);
        entityBuilder.property("album", 9).id(4, 2516766664888882583L);
        entityBuilder.property("coverUrl", 9).id(5, 2966710530163091484L);
        entityBuilder.property("coverUrl2", 9).id(6, 7398624251681224131L);
        entityBuilder.property("year", 9).id(7, 5332091348659933509L);
        entityBuilder.property("mvUrl", 9).id(8, 2030600112395279955L);
        entityBuilder.property("lyricUrl", 9).id(9, 297483854115298275L);
        entityBuilder.property("lyricText", 9).id(10, 5051658632815054317L);
        entityBuilder.property("videoId", 9).id(11, 3486450016463435057L);
        entityBuilder.property("lyricText2", 9).id(12, 1235269196758286191L);
        entityBuilder.property("info", 9).id(13, 5614226672905440849L);
        // Type 5 goes with int fields, as musicType in MusicCache_ shows; in this layout, type,
        // duration and albumId use it.
        entityBuilder.property("type", 5).id(14, 8899335398474709263L);
        entityBuilder.property("path", 9).id(15, 4985969107182824118L);
        entityBuilder.property("tag", 9).id(16, 5673743789231087170L);
        entityBuilder.property("duration", 5).id(17, 4515648908948120690L);
        entityBuilder.property("albumId", 5).id(18, 3982033114596301926L);
        // Its id/uid pair is the same one recorded as the last property id above.
        entityBuilder.property("time", 6).id(19, 4224679284867464622L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLocalMusic(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalMusic");
        entityBuilder.id(3, 4727153661771733022L).lastPropertyId(20, 1003442315662065678L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7906267329764423484L).flags(3);
        entityBuilder.property("singer", 9).id(2, 405311173598814855L);
        entityBuilder.property("songName", 9).id(3, 8266613564003506016L);
        entityBuilder.property("album", 9).id(4, 7780571611972011844L);
        entityBuilder.property("coverUrl", 9).id(5, 502758753472226977L);
        entityBuilder.property("coverUrl2", 9).id(6, 2927822472604868392L);
        entityBuilder.property("year", 9).id(7, 7396949789668045191L);
        entityBuilder.property("mvUrl", 9).id(8, 6520062523193126414L);
        entityBuilder.property("lyricUrl", 9).id(9, 2521217066449173032L);
        entityBuilder.property("lyricText", 9).id(10, 7942953352164109744L);
        entityBuilder.property("videoId", 9).id(11, 1224057330731824808L);
        entityBuilder.property("lyricText2", 9).id(12, 5040699261708686260L);
        entityBuilder.property("info", 9).id(13, 5572694390409398536L);
        entityBuilder.property("type", 5).id(14, 3965352397227480216L);
        entityBuilder.property("path", 9).id(15, 9051163070770418534L);
        entityBuilder.property("tag", 9).id(16, 9112581621242832431L);
        entityBuilder.property("duration", 5).id(17, 4648323145048133519L);
        entityBuilder.property("albumId", 5).id(18, 1924512553466694783L);
        entityBuilder.property("time", 6).id(19, 5480559458912967567L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMusicCache(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MusicCache");
        // Property ids run from 2 to 6, matching MusicCache_; the last property id repeats the
        // pair of musicType.
        entityBuilder.id(2, 4661994326387509301L).lastPropertyId(6, 4865829549349558181L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(2, 7863173252636902363L).flags(3);
        entityBuilder.property("time", 6).id(3, 4573722207619648029L);
        entityBuilder.property("musicId", 9).id(4, 7282964235211119356L);
        entityBuilder.property("musicUrl", 9).id(5, 952724994441798288L);
        entityBuilder.property("musicType", 5).id(6, 4865829549349558181L);
        entityBuilder.entityDone();
    }

    private static void buildEntityNetEaseUserSongList(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NetEaseUserSongList");
        // The last property id repeats the id/uid pair of time, property 7.
        entityBuilder.id(7, 1270774611622866213L).lastPropertyId(7, 3043590664052334785L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3138617884141611939L).flags(3);
        entityBuilder.property("title", 9).id(2, 6144176167893862958L);
        entityBuilder.property("info", 9).id(3, 1370617414995614107L);
        entityBuilder.property("coverUrl", 9).id(4, 3525145974696669509L);
        entityBuilder.property("url", 9).id(5, 5809906792267246542L);
        entityBuilder.property("songListId", 9).id(6, 843949658517315758L);
        entityBuilder.property("time", 6).id(7, 3043590664052334785L);
        entityBuilder.entityDone();
    }

    private static void buildEntityPlayHistoryMusic(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PlayHistoryMusic");
        // As in LikeMusic, the last property id is the pair of time, property 19.
        entityBuilder.id(5, 1317367122641453236L).lastPropertyId(19, 3512942343831874666L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4291391865423757476L).flags(3);
        entityBuilder.property("singer", 9).id(2, 5273205164386490337L);
        entityBuilder.property("songName", 9).id(3, 4812207343866247319L);
        entityBuilder.property("album", 9).id(4, 3413301902142043987L);
        entityBuilder.property("coverUrl", 9).id(5, 2893289582317998073L);
        entityBuilder.property("coverUrl2", 9).id(6, 275540908273225332L);
        entityBuilder.property("year", 9).id(7, 8526927508701255814L);
        entityBuilder.property("mvUrl", 9).id(8, 2587104546895300689L);
        entityBuilder.property("lyricUrl", 9).id(9, 5905935030843898782L);
        entityBuilder.property("lyricText", 9).id(10, 7784385153481343553L);
        entityBuilder.property("videoId", 9).id(11, 4452670885476631329L);
        entityBuilder.property("lyricText2", 9).id(12, 8420152805912947495L);
        entityBuilder.property("info", 9).id(13, 7318925743382899076L);
        entityBuilder.property("type", 5).id(14, 5068467868536933677L);
        entityBuilder.property("path", 9).id(15, 4050119334595910705L);
        entityBuilder.property("tag", 9).id(16, 8512698634184060511L);
        entityBuilder.property("duration", 5).id(17, 6520433466386215612L);
        entityBuilder.property("albumId", 5).id(18, 1143006724259491090L);
        entityBuilder.property("time", 6).id(19, 3512942343831874666L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySearchHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchHistory");
        // The last property id repeats the pair of time, property 3.
        entityBuilder.id(8, 6639200168473994372L).lastPropertyId(3, 6432802401804842151L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5518983358302572790L).flags(3);
        entityBuilder.property("keyword", 9).id(2, 24335407596344833L);
        // Of all the properties here, this is the only one besides the id properties that sets
        // flags, with the value 2.
        entityBuilder.property("time", 6).id(3, 6432802401804842151L).flags(2);
        entityBuilder.entityDone();
    }

}
