/*
 * Concrete database with a single table: it tracks changes to `wrong_questions` and stores its
 * data in the `wrong_question_database` file through the platform SQLite helper. It declares no
 * auto-migrations and no type converters. It creates the one DAO lazily, once per instance.
 */
package com.bramelia.correcthelper.mode;

import a0.s_2;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.model.DialogHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile DialogHolder _wrongQuestionDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only the named table.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wrong_questions");
  }

  @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Room callback gets the configuration, and the framework helper opens the named database
    // file with it.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new s_2(17, this));
    Context context = configuration.context;
    return new FrameworkSQLiteOpenHelper(context, "wrong_question_database", _openCallback);
  }

  @Override
  public final List getAutoMigrations(
      Map autoMigrationSpecs) {
    // Returns a new empty mutable list on each call, not a shared instance.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    Set<Class<?>> _autoMigrationSpecs = new HashSet<Class<?>>();
    return _autoMigrationSpecs;
  }

  @Override
  public final Map getTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(DialogHolder.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final DialogHolder wrongQuestionDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
    // recheck inside the lock stops two racing threads from each building one.
    if (_wrongQuestionDao != null) {
      return _wrongQuestionDao;
    } else {
      synchronized(this) {
        if (_wrongQuestionDao == null) {
          _wrongQuestionDao = new DialogHolder(this);
        }
        return _wrongQuestionDao;
      }
    }
  }
}
