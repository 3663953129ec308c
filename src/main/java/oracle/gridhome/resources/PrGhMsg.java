/*
 * Supplies the texts of the PrGh facility's messages, ids 1000 to 1026, for lookup by id. Each row
 * pairs the numeric id with a three-line entry: a pattern filled positionally from the caller's
 * arguments, a cause line and an action line. Rows that only report progress carry "Status
 * message" and "Not an error" in those two lines. The swhome exceptions read this bundle through
 * the facility's MessageBundle, with the package set to this one, and ask for the prefixed text.
 * The tests expect id 1026 with argument 71 to read "PRGH-1026 : The operation 71 was cancelled."
 */
package oracle.gridhome.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for managing
 * error, info and warning messages of the "PrGh" facility.
 */
public class PrGhMsg extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this on the first lookup and builds its key map from the rows, so
   * each id should appear only once. The method hands out the shared static array itself, so
   * nothing may change its rows afterwards. Asking for an id that is not here, and not in any
   * parent bundle, throws MissingResourceException.
   */
  @Override
  protected Object[][] getContents()
  {
    // The values are String arrays, not strings, so ResourceBundle.getString on these keys would
    // throw ClassCastException; readers must use getObject or getStringArray. Placeholders are
    // numbered by argument position, not by where they appear in the text. In 1024 the database is
    // {0} even though the home {1} is printed first, so callers pass database, home, then bug
    // list. Because these are MessageFormat patterns, a literal single quote in new text must be
    // doubled, or it swallows the placeholders that follow.
    return contents;
  }

  /**
   * Each row is a {key, value} pair. Slot 0 holds the id of a PrGhMsgID member. Slot 1 holds a
   * String[] whose first element is the message text (a MessageFormat pattern), the second the
   * cause line and the third the action line.
   */
  static private final Object[][] contents =
  {
    // PROVISION_HOME_FAILED
    {
      "1000", new String[]
      {
        "Failed to provision the home {0}.",
        "*Cause: An error occurred while provisioning the home.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // REMOVE_HOME_FAILED
    {
      "1001", new String[]
      {
        "Failed to remove the home {0}.",
        "*Cause: An error occurred while removing the home on one or more nodes.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // NO_ACTIVE_NODES
    {
      "1002", new String[]
      {
        "No active node was found to create database {0} from home {1} on the nodes {2}.",
        "*Cause: None of the requested nodes was active in the cluster.",
        "*Action: Start the cluster stack on one of the nodes or name other nodes, and retry."
      }
    },
    // STARTING_DB_CREATION
    {
      "1003", new String[]
      {
        "Starting database creation on node {0}...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // CREATE_DB_FAILED
    {
      "1004", new String[]
      {
        "Failed to create database {0} in the home {1}.",
        "*Cause: An error occurred while creating or configuring the database.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // DBCA_WARNING
    {
      "1005", new String[]
      {
        "The database tool reported warnings for database {0} in the home {1}: {2}",
        "*Cause: The database operation completed with warnings.",
        "*Action: Examine the warnings and correct the database configuration if needed."
      }
    },
    // MOVE_DB_FAILED
    {
      "1006", new String[]
      {
        "Failed to move database {0} to the home {1}.",
        "*Cause: An error occurred while moving the database to the new home.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // FILE_TRANSFER_FAILED
    {
      "1007", new String[]
      {
        "Failed to copy the configuration from {0} to {1}.",
        "*Cause: An error occurred while copying the configuration files between the homes.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // GET_LOCAL_NODE_FAILED
    {
      "1008", new String[]
      {
        "Failed to get the name of the local node.",
        "*Cause: The local node name could not be determined.",
        "*Action: Make sure that the cluster stack is running on the local node and retry."
      }
    },
    // EXEC_SQL_FAILED
    {
      "1009", new String[]
      {
        "Failed to run the SQL patch step for database {0} in the home {1} on node {2}.",
        "*Cause: An error occurred while applying the SQL changes of the patches to the database.",
        "*Action: Examine the accompanying error messages, correct the problem and run the SQL patch step manually."
      }
    },
    // STARTING_CLONE_OP
    {
      "1010", new String[]
      {
        "Starting clone operation...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // EXECUTED_CLONE_OP
    {
      "1011", new String[]
      {
        "Clone operation completed.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // INST_RELINK_FILES_FAILED
    {
      "1012", new String[]
      {
        "Failed to instantiate and relink the files of the home {0}.",
        "*Cause: An error occurred while cloning the home or running its root script.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // EXEC_SQL_NOTSUPPORTED
    {
      "1013", new String[]
      {
        "The home {0} on cluster {1} has the patches {2} that the current home of database {3} lacks; the SQL changes of these patches must be applied manually.",
        "*Cause: The new home of the database contains patches that the old home does not, and their SQL changes cannot be applied automatically for this database version.",
        "*Action: Apply the SQL changes of the listed patches to the database manually."
      }
    },
    // EXECUTING_ROOTSCRIPT
    {
      "1014", new String[]
      {
        "Running the root script on the nodes {0}...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // EXECUTED_ROOTSCRIPT
    {
      "1015", new String[]
      {
        "Root script completed on the nodes {0}.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // EXECUTING_ATTACH_HOME
    {
      "1016", new String[]
      {
        "Attaching the home to the inventory...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // EXECUTED_ATTACH_HOME
    {
      "1017", new String[]
      {
        "Home attached to the inventory.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // EXECUTING_DETACH_HOME
    {
      "1018", new String[]
      {
        "Detaching the home from the inventory...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // EXECUTED_DETACH_HOME
    {
      "1019", new String[]
      {
        "Home detached from the inventory.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // DETACH_HOME_FAILED
    {
      "1020", new String[]
      {
        "Failed to detach the home {0} from the inventory.",
        "*Cause: An error occurred while detaching the home.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // DB_NOT_EXISTS
    {
      "1021", new String[]
      {
        "Database {0} does not exist.",
        "*Cause: The named database is not registered in the cluster.",
        "*Action: Name an existing database and retry."
      }
    },
    // DELETE_DB_FAILED
    {
      "1022", new String[]
      {
        "Failed to delete database {0} from the home {1}.",
        "*Cause: An error occurred while deleting the database.",
        "*Action: Examine the accompanying error messages, correct the problem and retry."
      }
    },
    // STARTING_DB_DEL
    {
      "1023", new String[]
      {
        "Starting database deletion...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    // NO_PATCHES_APPLIED
    {
      "1024", new String[]
      {
        "The home {1} of database {0} lacks the fixes for the required bugs {2}.",
        "*Cause: The home does not contain the fixes that this database version requires.",
        "*Action: Apply the patches that fix the listed bugs to the home and retry."
      }
    },
    // FAILED_GET_PATH_PLATFORM
    {
      "1025", new String[]
      {
        "Failed to read the platform of the home {0}.",
        "*Cause: The platform identifier could not be read from the properties file of the home.",
        "*Action: Make sure that the home is complete and its properties file is readable, and retry."
      }
    },
    // OPERATION_CANCELLED
    {
      "1026", new String[]
      {
        "The operation {0} was cancelled.",
        "*Cause: The operation was stopped at a cancellation point because it was cancelled.",
        "*Action: Run the operation again to resume it."
      }
    }
  };
}
