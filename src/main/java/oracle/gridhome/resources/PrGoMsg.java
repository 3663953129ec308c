/*
 * Supplies a fixed table of localized messages for the Java resource-bundle lookup, as a
 * ListResourceBundle subclass whose single method hands that table to the library. Each row pairs
 * a string key with a three-element String array. The first element is the message text, and the
 * second and third are the matching "*Cause:" and "*Action:" lines. Keys fall into an
 * underscore-prefixed run "_000" to "_020", four-digit numbers, and a few five-digit ones such as
 * "10211" and "99999". Callers fetch a row through ResourceBundle lookup and then fill any {0},
 * {1}, {2} placeholders in the text themselves.
 */
package oracle.gridhome.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for managing
 * error, info and warning messages.
 */
public class PrGoMsg extends ListResourceBundle implements PrGoMsgID
{
  /**
   * The ResourceBundle machinery calls this to build its key lookup; callers use getObject or
   * getStringArray on the bundle, not this method. The values are String arrays, so
   * ResourceBundle.getString on any key here fails with a ClassCastException, while getStringArray
   * returns the whole three-line entry. A key absent from the table makes the lookup throw
   * MissingResourceException. ListResourceBundle rejects a null key or null value with a
   * NullPointerException when it builds its lookup, so every row must keep a non-null key and
   * array.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same static array on every call rather than a fresh copy, so every bundle
    // instance of this class reads one shared table.
    return contents;
  }

  /**
   * Each row must stay a two-element Object array holding a String key and a String array value,
   * because ListResourceBundle reads position 0 as the key and position 1 as the value.
   * Placeholders follow java.text.MessageFormat syntax. For example, "_019" formatted with "alice"
   * and "fs1" gives: Adding user "alice" to ACFS file system "fs1"... In a pattern passed through
   * MessageFormat, a doubled quote such as ''add role'' prints as a single quote, giving 'add
   * role'. Most rows keep the "*Cause:"/"*Action:" prefixes; "99999" is the one row whose last two
   * lines lack them. Several rows end their array with a trailing comma, which Java array
   * initializers allow. The field sits below the method, but as a static initializer it is filled
   * at class initialization, before getContents can run.
   */
  static private final Object[][] contents =
  {
    {
      "_000", new String[]
      {
        "Done.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "_001", new String[]
      {
        "Server-side action completed.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "_002", new String[]
      {
        "Client-side action completed.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "_003", new String[]
      {
        "Oracle home provisioned.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
        "_004", new String[]
        {
          "Mounting file system...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_005", new String[]
        {
          "Provisioning Oracle home...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_006", new String[]
        {
          "Finding ACFS of previous image \"{0}\" ...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_007", new String[]
        {
          "Creating new file system...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_008", new String[]
        {
          "Storing metadata in repository for working copy \"{0}\" ...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_009", new String[]
        {
          "Finding ACFS file system of the image \"{0}\" ...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_010", new String[]
        {
          "Creating snapshot ...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_011", new String[]
        {
          "Adding export file system for image \"{0}\" ...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_012", new String[]
        {
          "Starting export file system...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_013", new String[]
        {
          "Starting server-side action for 'add workingcopy'...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_014", new String[]
        {
          "Connecting to GHC...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_015", new String[]
        {
          "Starting client-side action for 'add workingcopy'...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_016", new String[]
        {
          "Starting server-side action for 'export workingcopy'...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_017", new String[]
        {
          "Importing client data...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_018", new String[]
        {
          "Copying files...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
        "_019", new String[]
        {
          "Adding user \"{0}\" to ACFS file system \"{1}\"...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
    },
    {
        "_020", new String[]
        {
          "Removing user \"{0}\" from ACFS file system \"{1}\"...",
          "*Cause: Status message",
          "*Action: Not an error"
        }
     },
    {
      "1000", new String[]
      {
        "Invalid role names: {0}",
        "*Cause: One or more of the supplied role names did not exist " +
        "in the repository.",
        "*Action: Supply valid role names and retry."
      }
    },
    {
      "1001", new String[]
      {
        "Role successfully added",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1002", new String[]
      {
        "Role successfully deleted",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1003", new String[]
      {
        "Invalid option specified when granting a role to a client user " +
        "or another role",
        "*Cause: The '-role' option was specified but neither '-user' " +
        "nor '-grantee' was specified.",
        "*Action: Supply the '-user' option or the '-grantee' option when " +
        "running 'rhpctl grant role' with '-role' option."
      }
    },
    {
      "1004", new String[]
      {
        "Invalid option specified when revoking a role from client user " +
        "or another role",
        "*Cause: The '-role' option was specified but neither '-user' nor " +
        "'-grantee' was specified.",
        "*Action: Supply the '-user' option or '-grantee' option when " +
        "running 'rhpctl revoke role' with '-role' option."
      }
    },
    {
      "1005", new String[]
      {
        "Invalid container type \"{0}\"",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {
      "1006", new String[]
      {
        "An unsupported 'rhpctl' command was issued on Rapid Home " +
        "Provisioning Client",
        "*Cause: A 'rhpctl' command was submitted on Rapid Home " +
        "Provisioning Client.",
        "*Action: Run the 'rhpctl' command on Rapid Home Provisioning " +
        "Server."
      }
    },
    {
      "1007", new String[]
      {
        "Unable to retrieve Rapid Home Provisioning Server host name",
        "*Cause: While accessing GNS, an attempt to retrieve the host name " +
        "failed.",
        "*Action: Make sure that both the GNS and the Rapid Home " +
        "Provisioning Server are running."
      }
    },
    {
      "1008", new String[]
      {
        "No role has been configured",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1009", new String[]
      {
        "Role name: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1010", new String[]
      {
        "Associated roles: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1011", new String[]
      {
        "Privileges: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1012", new String[]
      {
        "Image name: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1013", new String[]
      {
        "Site: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1014", new String[]
      {
        "Roles: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1015", new String[]
      {
        "Parent Image: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1016", new String[]
      {
        "Software home path: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1017", new String[]
      {
        "Image state: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1018", new String[]
      {
        "Image size: {0} Megabytes",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1019", new String[]
      {
         "Invalid option specified when adding visibility to an image for " +
         "either client user or role",
         "*Cause: Neither the '-identity' option nor the '-role' option was " +
         "specified",
         "*Action: Supply the '-identity' option or the '-role' option when " +
         "running\n         'rhpctl allow image'."
      }
    },
    {
      "1020", new String[]
      {
        "Invalid option specified when removing visibility from an image for " +
        "either client user or role",
        "*Cause: Neither the '-identity' option nor the '-role' option was " +
        "specified",
        "*Action: Supply the '-identity' option or the '-role' option when " +
        "running\n         'rhpctl disallow image'."
      }
    },
    {
      "1021", new String[]
      {
        "Invalid option specified when retrieving information for image series",
        "*Cause: An invalid combination of the '-series', '-image' and '-client'\n" +
                  "         options was specified.",
        "*Action: Supply the correct combination of the '-series', '-image' and\n" +
                  "         '-client' options when running 'rhpctl query series'. Only the\n" +
                  "         following combinations are allowed:\n" +
                  "         1) no option\n" +
                  "         2) -client option only\n" +
                  "         3) -image option only\n" +
                  "         4) -series option only\n" +
                  "         5) -series and -client options only"
      }
    },
    {
      "10211", new String[]
      {
        "Invalid option specified when retrieving information for image series",
        "*Cause: An invalid combination of the '-series', '-image' and '-client'\n" +
                  "         options was specified.",
        "*Action: Supply the correct combination of the '-series', '-image' and\n" +
                  "         '-client' options when running 'rhpctl config series'. Only the\n" +
                  "         following combinations are allowed:\n" +
                  "         1) no option\n" +
                  "         2) -client option only\n" +
                  "         3) -image option only\n" +
                  "         4) -series option only\n" +
                  "         5) -series and -client options only"
      }
    },
    {
      "1022", new String[]
      {
        "Working copy \"{0}\" already exists.",
        "*Cause: An existing working copy of the same name was found when adding a new working copy.",
        "*Action: Supply another working copy name or delete the working copy and retry."
      }
    },
    {
      "1023", new String[]
      {
        "Working copy name: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1024", new String[]
      {
        "Working copy size: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1025", new String[]
      {
        "No image has been configured",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1026", new String[]
      {
         "No software home has been configured",
         "*Cause:",
         "*Action:"
      }
    },
    {
      "1027", new String[]
      {
        "Site type: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1028", new String[]
      {
        "Disk group \"{0}\" already exists.",
        "*Cause: An existing disk group of the same name was found when adding a new disk group.",
        "*Action: Supply another disk group name and retry the operation.",
      }
    },
    {
      "1029", new String[]
      {
        "Disk group \"{0}\" does not exist.",
        "*Cause: Removal of a disk group failed because the specified disk " +
        "group was not configured for Rapid Home Provisioning Server.",
        "*Action: Supply the name of a disk group that is configured for " +
        "Rapid Home Provisioning Server."
      }
    },
    {
      "1030", new String[]
      {
        "Disk group \"{0}\" is in use.",
        "*Cause: Removal of the disk group failed because the specified disk " +
        "group was in use for data storage by the Rapid Home Provisioning " +
        "Server.",
        "*Action: Supply another disk group and retry the operation."
      }
    },
    {
      "1031", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''add role'' operation.",
        "*Cause: The user running the ''rhpctl add role'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1032", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''query role'' operation.",
        "*Cause: The user running the ''rhpctl query role'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "10321", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''config role'' operation.",
        "*Cause: The user running the ''rhpctl config role'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1033", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''delete role'' operation.",
        "*Cause: The user running the ''rhpctl delete role'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1034", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''grant role'' operation.",
        "*Cause: The user running the ''rhpctl grant role'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1035", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''revoke role'' operation.",
        "*Cause: The user running the ''rhpctl revoke role'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1036", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''add image'' operation.",
        "*Cause: The user running the ''rhpctl add image'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1037", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''import image'' operation.",
        "*Cause: The user running the operation on the image did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1038", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''delete image'' operation.",
        "*Cause: The user running the ''rhpctl delete image'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1039", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''query image'' operation.",
        "*Cause: The user running the ''rhpctl query image'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "10391", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''config image'' operation.",
        "*Cause: The user running the ''rhpctl config image'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1040", new String[]
      {
        "User \"{0}\" lacks the authority to grant viewing access to image" +
        " \"{1}\".",
        "*Cause: The user running the ''rhpctl allow image'' command did not " +
        "have the required authorization.",
        "*Action: Request the authorization from your administrator or perform " +
        "the operation from a user ID that has the required authorization."
      }
    },
    {
      "1041", new String[]
      {
        "User \"{0}\" lacks the authority to disallow viewing access to " +
        "image \"{1}\".",
        "*Cause: The user running the ''rhpctl disallow image'' command did " +
        "not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform " +
        "the operation from a user ID that has the required authorization."
      }
    },
    {
      "1042", new String[]
      {
        "User \"{0}\" lacks the authority to add a new series.",
        "*Cause: The user running the ''rhpctl add series'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1043", new String[]
      {
        "User \"{0}\" lacks the authority to add an image to a series.",
        "*Cause: The user running the ''rhpctl insertimage series'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1044", new String[]
      {
        "User \"{0}\" lacks the authority to delete a series.",
        "*Cause: The user running the ''rhpctl delete series'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1045", new String[]
      {
        "User \"{0}\" lacks the authority to delete an image from a series.",
        "*Cause: The user running the ''rhpctl deleteimage series'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1046", new String[]
      {
        "User \"{0}\" lacks the authority to view series.",
        "*Cause: The user running the ''rhpctl query series'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "10461", new String[]
      {
        "User \"{0}\" lacks the authority to query series.",
        "*Cause: The user running the ''rhpctl query series'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1047", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''delete workingcopy'' operation.",
        "*Cause: The user running the ''rhpctl delete workingcopy'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1048", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''query workingcopy'' operation.",
        "*Cause: The user running the ''rhpctl query workingcopy'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "10481", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''config working copy'' operation.",
        "*Cause: The user running the ''rhpctl config workingcopy'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1049", new String[]
      {
        "Rapid Home Provisioning operations cannot be registered with the " +
        "managed object server",
        "*Cause: Operations for the Rapid Home Provisioning application were " +
        "not registered with the managed object server.",
        "*Action: Make sure that the managment database is up and running and " +
        "either the Rapid Home Provisioning Server or the Rapid Home " +
        "Provisioning Client resource is registered with CRSD."
      }
    },
    {
      "1050", new String[]
      {
        "Image series: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1051", new String[]
      {
        "Rapid Home Provisioning Server (RHPS): {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1052", new String[]
      {
        "Auxiliary: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1053", new String[]
      {
        "ACFS present: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1054", new String[]
      {
        "Has NFS server: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1055", new String[]
      {
        "Storage base path: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1056", new String[]
      {
        "Disk Groups: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1057", new String[]
      {
        "Port number: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1058", new String[]
      {
        "The client name \"{0}\" supplied is a Rapid Home Provisioning Server " +
        "(RHPS).",
        "*Cause: A RHPS name was received when a Rapid Home Provisioning " +
        "Client (RHPC) name was expected.",
        "*Action: Provide only GHC names to the command."
      }
    },
    {
      "1059", new String[]
      {
        "Image \"{0}\" already exists.",
        "*Cause: An existing image of the same name was found when adding a new image.",
        "*Action: Supply another image name or delete the existing image and retry."
      }
    },
    {
      "1060", new String[]
      {
        "Role \"{0}\" already exists.",
        "*Cause: An existing role of the same name was found when adding a new role.",
        "*Action: Supply another role name or delete the existing role and retry."
      }
    },
    {
      "1061", new String[]
      {
        "No image has been configured for cluster \"{0}\"",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1062", new String[]
      {
        "Unable to remove image series \"{0}\" because it contains images and the ''-force'' option was not specified.",
        "*Cause: An attempt to delete an image series was rejected because the image series contained images.",
        "*Action: Either specify the ''-force'' flag, or delete all images in the image series before attempting to delete the image series."
      }
    },
    {
      "1063", new String[]
      {
        "Oracle base: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1064", new String[]
      {
        "Database unique name: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1065", new String[]
      {
        "Mount path: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1066", new String[]
      {
          "Image Type: {0}",
          "*Cause:",
          "*Action:"
      }
    },
    {
      "1067", new String[]
      {
        "No disk group has been configured for Rapid Home Provisioning Server",
        "*Cause: An attempt to retrieve the disk group resources failed because " +
        "no disk group was configured.",
        "*Action: Use the 'rhpctl add diskgroup' command to add a disk group " +
        "and retry."
      }
    },
    {
      "1068", new String[]
      {
        "Failed to connect to Rapid Home Provisioning Server (RHPS)",
        "*Cause: An attempt to connect to Rapid Home Provisioning Server " +
        "(RHPS) failed, possibly because it was not running.",
        "*Action: Start Rapid Home Provisioning Server (RHPS) using 'srvctl " +
        "start rhpserver' and retry the command."
      }
    },
    {
      "1069", new String[]
      {
        "Internal error [# {0} #].",
        "*Cause: An internal error occurred.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {
      "1070", new String[]
      {
        "Working copy \"{0}\" cannot be deleted from Rapid Home Provisioning " +
        "Client cluster \"{1}\".",
        "*Cause: An attempt to delete a working copy failed because the " +
        "specified working copy had not been created by this Rapid Home " +
        "Provisioning Client.",
        "*Action: Execute the command from the cluster that created this " +
        "working copy or specify a working copy that was created on this " +
        "client cluster."
      }
    },
    {
      "1071", new String[]
      {
        "Image \"{0}\" already exists in the series \"{1}\".",
        "*Cause: An attempt to add an image to a series failed because the " +
        "image was already added to the series.",
        "*Action: Supply another image name or delete the existing image and " +
        "retry.",
      }
    },
    {
      "1072", new String[]
      {
        "Image \"{0}\" does not exist in the series \"{1}\".",
        "*Cause: An attempt to delete an image from a series failed because " +
        "the image was not found in the series.",
        "*Action: Supply an existing image name and retry.",
      }
    },
    {
      "1073", new String[]
      {
        "Rapid Home Provisioning Client \"{0}\" is disabled.",
        "*Cause: The client was disabled and could not run RHPCTL commands.",
        "*Action: Contact the Rapid Home Provisioning Server site " +
        "administrator to enable the client.",
      }
    },
    {
      "1074", new String[]
      {
        "failed while checking if cluster \"{0}\" is enabled to run rhpctl " +
        "commands",
        "*Cause: An error occurred while checking if the cluster was enabled.",
        "*Action: Examine the accompanying errors for more information.",
      }
    },
    {
      "1075", new String[]
      {
        "",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1076", new String[]
      {
        "Incorrect syntax in the ''-maproles'' option: \"{0}\"",
        "*Cause: The syntax of the ''-maproles'' option supplied was incorrect.",
        "*Action: Modify the ''-maproles'' argument to use the following syntax and retry the command: ''<role>=<username>[+<username>...][,<role>=<username>[+<username>...]...]''.",
      }
    },
    {
      "1077", new String[]
      {
        "Unable to retrieve Rapid Home Provisioning client host name and port number",
        "*Cause: While looking up Rapid Home Provisioning Client connection details in GNS, an attempt to retrieve the host name and port number failed.",
        "*Action: Make sure that both the GNS and the Rapid Home Provisioning client are running.",
      }
    },
    {
      "1078", new String[]
      {
        "unable to retrieve Rapid Home Provisioning Server host name and port number",
        "*Cause: While looking up Rapid Home Provisioning Server connection details in Grid Naming Service (GNS), an attempt to retrieve the host name and port number failed.",
        "*Action: Make sure that both the GNS and the Rapid Home Provisioning Server are running on the RHPS cluster.",
      }
    },
    {
      "1079", new String[]
      {
        "Unable to remove image \"{0}\" because working copies \"{1}\" have been configured for this image.",
        "*Cause: An attempt to delete an image failed because there were working copies configured for the image.",
        "*Action: Use the ''rhpctl remove workingcopy'' command to remove associated working copies and retry.",
      }
    },
    {
      "1080", new String[]
      {
        "Image Version: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1081", new String[]
      {
        "User \"{0}\" does not have the role \"{1}\". The list of roles that the user has is:\n{2}",
        "*Cause: An attempt to remove a role from a user failed because the user does not have that role.",
        "*Action: Check the arguments supplied and retry the command.",
      }
    },
    {
      "1082", new String[]
      {
        "User \"{0}\" for cluster \"{1}\" was already allowed access to image {2}.",
        "*Cause: An attempt to allow access privilege to the user was rejected because the user had already been granted access privilege to the image using the ''rhpctl allow image'' command.",
        "*Action: Make sure the correct user was specified.",
      }
    },
    {
      "1083", new String[]
      {
        "Role \"{0}\" was already allowed access to image \"{1}\".",
        "*Cause: An attempt to allow access privilege to the role was rejected because the role had already been granted access privilege to the image using the ''rhpctl allow image'' command.",
        "*Action: Make sure the correct role was specified.",
      }
    },
    {
      "1084", new String[]
      {
        "User \"{0}\" for cluster \"{1}\" has never been granted access to image {2}.",
        "*Cause: An attempt to disallow the user from access privilege to the image failed because the user had never been granted access privilege to the image using the ''rhpctl allow image'' command.",
        "*Action: Use the ''rhpctl disallow image'' command to disallow access privilege from another user.",
      }
    },
    {
      "1085", new String[]
      {
        "Role \"{0}\" has never been granted access to image \"{1}\".",
        "*Cause: An attempt to disallow the role from access privilege to the image failed because the role had never been granted access privilege to the image using the ''rhpctl allow image'' command.",
        "*Action: Use the ''rhpctl disallow image'' command to disallow access privilege from another role.",
      }
    },
    {
      "1086", new String[]
      {
        "Access control: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1087", new String[]
      {
        "READ privilege cannot be granted for image \"{0}\" because the image state is NEW.",
        "*Cause: An attempt to grant READ privilege for the specified image failed because the image state is NEW.\"",
        "*Action: Use the ''rhpctl promote image'' command to promote the image to TESTABLE, RESTRICTED or PUBLISHED state before retrying.",
      }
    },
    {
      "1088", new String[]
      {
        "READ privilege cannot be removed for image \"{0}\" because the image state is NEW.",
        "*Cause: An attempt to remove READ privilege for the specified image failed because the image state is NEW.\"",
        "*Action: Use the ''rhpctl promote image'' command to promote the image to TESTABLE, RESTRICTED or PUBLISHED state before retrying.",
      }
    },
    {
      "1089", new String[]
      {
        "Owner: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1090", new String[]
      {
        "failed to retrieve the owner of the image \"{0}\"",
        "*Cause: An attempt to retrieve the owner of the image failed.",
        "*Action: Examine the accompanying error messages for more information."
      }
    },
    {
      "1091", new String[]
      {
        "failed to retrieve the owner of the working copy \"{0}\"",
        "*Cause: An attempt to retrieve the owner of the working copy failed.",
        "*Action: Examine the accompanying error messages for more information."
      }
    },
    {
      "1092", new String[]
      {
        "Failed to update Rapid Home Provisioning Client's GNS information",
        "*Cause: An error occurred while updating the Rapid Home Provisioning Client's GNS information.",
        "*Action: Examine the accompanying error messages for more information."
      }
    },
    {
      "1093", new String[]
      {
        "Enabled: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1094", new String[]
      {
        "GNS VIP: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1095", new String[]
      {
        "GNS Subdomain: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1096", new String[]
      {
        "Rapid Home Provisioning Client Version: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1097", new String[]
      {
        "Grant operation failed because role \"{0}\" is already granted to user \"{1}\".",
        "*Cause: An attempt to grant a role to a given user failed because the role was already granted to that user.",
        "*Action: Confirm that the role and the user supplied are correct and retry if either is not.",
      }
    },
    {
      "1098", new String[]
      {
        "Revoke operation failed because role \"{0}\" is not granted to user \"{1}\".",
        "*Cause: An attempt to revoke a role from a given user failed because the role was not granted to that user.",
        "*Action: Confirm that the role and the user supplied are correct and retry if either is not.",
      }
    },
    {
      "1099", new String[]
      {
        "root user is not allowed to add working copy \"{0}\"",
        "*Cause: An attempt was made to create a working copy owned by the root user.",
        "*Action: Either run ''rhpctl add workingcopy'' command as a non-root user or specify the ''-user'' option with a non-root user.",
      }
    },
    {
      "1100", new String[]
      {
        "Failed to connect to the management database because it is not running",
        "*Cause: An attempt to connect to the management database failed because it was not running.",
        "*Action: Use 'srvctl start mgmtdb' command to start the management database.",
      }
    },
    {
      "1101", new String[]
      {
        "Missing Oracle base for working copy \"{0}\" for image \"{1}\" because image type is {2}.",
        "*Cause: The ''-oraclebase'' option was omitted for an image type that requires it.",
        "*Action: Supply the ''-oraclebase'' option with the ''rhpctl add workingcopy'' command.",
      }
    },
    {
      "1102", new String[]
      {
        "No software home has been configured for image \"{0}\"",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1103", new String[]
      {
        "add image \"{0}\" failed",
        "*Cause: An attempt was made to perform an add image operation with the same image name during a rerun of the failed import image operation.",
        "*Action: Rerun the failed import image command to complete the image creation.",
      }
    },
    {
      "1104", new String[]
      {
        "import image \"{0}\" failed",
        "*Cause: An attempt was made to perform an import image operation with the same image name during a rerun of the failed add image operation.",
        "*Action: Rerun the failed add image command to complete the image creation.",
      }
    },
    {
      "1105", new String[]
      {
         "The specified ''-oraclebase'' option value \"{0}\" is a non-writable directory or cannot be created on nodes \"{1}\".",
         "*Cause: The specified ''-oraclebase'' option value was a non-writable path to the Grid user or cannot be created by the Grid user.",
         "*Action: Ensure that the Oracle base path directory or its parent directory is writable by the Grid user or the directory path can be created by the Grid user."
      }
    },
    {
      "1106", new String[]
      {
        "The specified path \"{0}\" does not exist on nodes \"{1}\".",
        "*Cause: The mount path specified did not exist on all cluster nodes.",
        "*Action: Ensure that the path corresponds to an existing directory on all cluster nodes."
      }
    },
    {
      "1107", new String[]
      {
        "Database \"{0}\" already exists.",
        "*Cause: The specified database resource was already registered in Oracle Clusterware.",
        "*Action: Specify another database name and retry the command."
      }
    },
    {
      "1108", new String[]
      {
        "The specified disk group \"{0}\" does not exist.",
        "*Cause: The resource for the specified disk group could not be found. Either the disk group name was misspelled or the disk group has not been mounted.",
        "*Action: Correct the disk group spelling or use SQL*Plus to create the disk group."
      }
    },
    {
      "1109", new String[]
      {
        "The specified path \"{0}\" is not a shared path.",
        "*Cause: An attempt to add a working copy failed because the specified storage path was not shared among the cluster nodes.",
        "*Action: Specify a path that is shared by all cluster nodes."
      }
    },
    {
      "1110", new String[]
      {
        "The specified nodes \"{0}\" do not exist on the cluster.",
        "*Cause: The specified nodes could not be found on the cluster.",
        "*Action: Reissue the command with the correct node list."
      }
    },
    {
      "1111", new String[]
      {
        "An administrator-managed database cannot be created on specified Leaf Nodes \"{0}\".",
        "*Cause: An attempt to create a working copy failed because some or all of the specified nodes are Leaf Nodes.",
        "*Action: Specify only Hub Nodes for an administrator-managed database and retry the command."
      }
    },
    {
      "1112", new String[]
      {
        "The specified server pool \"{0}\" does not exist.",
        "*Cause: The specified server pool was not found.",
        "*Action: Specify another server pool name or create a server pool with the given name and retry the command.",
      }
    },
    {
      "1113", new String[]
      {
        "server pool \"{0}\" category of ''leaf'' not supported for policy-managed database",
        "*Cause: An attempt to create a working copy was rejected because the specified server pool has a category with CSS_ACTIVE_ROLE=LEAF.",
        "*Action: Specify a server pool that can only contain Hub servers for a policy-managed database."
      }
    },
    {
      "1114", new String[]
      {
        "invalid use of -pqpool option for provisioning database on cluster \"{0}\"",
        "*Cause: The ''-pqpool'' option was specified for provisioning a database on a target cluster that was not an Oracle Flex Cluster.",
        "*Action: Omit the ''-pqpool'' option if the cluster where the database needs to be provisioned is not an Oracle Flex Cluster, or choose a target cluster for database provisioning that is an Oracle Flex Cluster and would, therefore, accept the ''-pqpool'' option."
      }
    },
    {
      "1115", new String[]
      {
        "-newpqpool and -pqcardinality options can not be specified for provisioning database on Rapid Home Provisioning Server (RHPS).",
        "*Cause: An attempt to create workingcopy failed because RHPS does not support the '-newpqpool' and '-pqcardinality' options.",
        "*Action: Omit the '-newpqpool' and '-pqcardinality' options when provisioning databases on RHPS."
      }
    },
    {
      "1116", new String[]
      {
        "User equivalence does not exist on nodes \"{0}\".",
        "*Cause: User equivalence did not exist among the nodes indicated.",
        "*Action: Ensure that user equivalence exists on all cluster nodes."
      }
    },
    {
      "1117", new String[]
      {
        "The specified user name \"{0}\" does not exist in the operating system.",
        "*Cause: An attempt to create a working copy failed because the user did not exist.",
        "*Action: Ensure that the user exists and retry."
      }
    },
    {
      "1118", new String[]
      {
        "The specified storage path \"{0}\" is not a directory.",
        "*Cause: An attempt to create a working copy failed because the specified storage path is not a directory.",
        "*Action: Ensure that the specified storage option value is an absolute directory path or a disk group name and retry.",
      }
    },
    {
      "1119", new String[]
      {
        "The specified storage path \"{0}\" does not exist.",
        "*Cause: An attempt to create a working copy failed because the specified storage path did not exist.",
        "*Action: Ensure that the specified storage path exists or specify an existing disk group name and retry.",
      }
    },
    {
      "1120", new String[]
      {
        "No users have been configured on client \"{0}\"",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1121", new String[]
      {
        "User name: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1122", new String[]
      {
        "No roles assigned to user \"{0}\"",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1123", new String[]
      {
        "No users configured with role \"{0}\"",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1124", new String[]
      {
        "No roles configured for user \"{0}\" on client \"{1}\"",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1125", new String[]
      {
        "Delete operation failed because role \"{0}\" has the following roles: \"{1}\".",
        "*Cause: An attempt to delete a role failed because the role has been granted one or more roles.",
        "*Action: Revoke or delete the roles granted to this role and retry.",
      }
    },
    {
      "1126", new String[]
      {
        "Delete operation failed because role \"{0}\" has been granted to the following users: \"{1}\".",
        "*Cause: An attempt to delete a role failed because the role has been granted to one or more users.",
        "*Action: Revoke this role from the users and retry.",
      }
    },
    {
      "1127", new String[]
      {
        "Users with this role: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1128", new String[]
      {
        "An unsupported 'rhpctl' command was issued on Rapid Home " +
        "Provisioning server",
        "*Cause: A Rapid Home Provisioning client 'rhpctl' command was " +
        "submitted on the Rapid Home Provisioning server.",
        "*Action: Run the 'rhpctl' command on a Rapid Home Provisioning client."
      }
    },
    {
      "1129", new String[]
      {
        "failed to connect to Rapid Home Provisioning Client (RHPC)",
        "*Cause: An attempt to connect to Rapid Home Provisioning Client " +
        "(RHPC) failed, possibly because it was not running on the remote " +
        "cluster.",
        "*Action: Start Rapid Home Provisioning Client (RHPC) using 'srvctl " +
        "start rhpclient' on the remote cluster and retry the command."
      }
    },
    {
      "1130", new String[]
      {
        "Database name \"{0}\" contains invalid characters.",
        "*Cause:  The supplied database name contained invalid characters.",
        "*Action:  Supply a valid database name. The valid character set for database names is [a-z, A-Z, 0-9, $, #, _].",
      }
    },
    {
      "1131", new String[]
      {
        "Delete operation failed, client \"{0}\" has the following working copies: \"{1}\".",
        "*Cause: A delete client operation failed because one or more working copies exist on the specified client.",
        "*Action: Delete the specified working copies and retry the operation.",
      }
    },
    {
      "1132", new String[]
      {
        "Rapid Home Provisioning Server (RHPS) user \"{0}\" does not exist in the repository.",
        "*Cause: A repository query failed unexpectedly.  This is an internal error.",
        "*Action: Contact Oracle Support Services.",
      }
    },
    {
      "1133", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''promote image'' operation.",
        "*Cause: The user running the ''rhpctl promote image'' command did not have the required " +
        "authorization.",
        "*Action: Request the authorization from your administrator or perform the operation " +
        "from a user ID that has the required authorization."
      }
    },
    {
      "1134", new String[]
      {
        "built-in role \"{0}\" cannot be deleted",
        "*Cause: A request was made to delete a built-in role.",
        "*Action: Refer to the product documentation.",
      }
    },
    {
      "1135", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''add client'' operation.",
        "*Cause: The user running the ''rhpctl add client'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "1136", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''add workingcopy'' operation.",
        "*Cause: The user running the ''rhpctl add workingcopy'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "1137", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''query client'' operation.",
        "*Cause: The user running the ''rhpctl query client'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "11371", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''query client'' operation.",
        "*Cause: The user running the ''rhpctl query client'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "1138", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''delete client'' operation.",
        "*Cause: The user running the ''rhpctl delete client'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "1139", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''delete workingcopy'' operation.",
        "*Cause: The user running the ''rhpctl delete workingcopy'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "1140", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''modify client'' operation.",
        "*Cause: The user running the ''rhpctl modify client'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "1141", new String[]
      {
        "built-in GH_SA role cannot be revoked from Oracle Grid Infrastructure user \"{0}\"",
        "*Cause: An attempt was made to revoke the built-in GH_SA role from the user of the Oracle Grid Infrastructure home.",
        "*Action: Specify another user name or role name in the ''rhpctl revoke role'' command.",
      }
    },
    {
      "1142", new String[]
      {
        "built-in GH_CA role cannot be revoked from Oracle Grid Infrastructure user \"{0}\" of cluster \"{1}\"",
        "*Cause: An attempt was made to revoke the built-in GH_CA role from the user of the Oracle Grid Infrastructure home.",
        "*Action: Specify another user name or role name in the ''rhpctl revoke role'' command.",
      }
    },
    {
      "1143", new String[]
      {
        "built-in GH_SA role cannot be revoked from role \"{0}\" by user \"{1}\" at cluster {2}",
        "*Cause: The user running ''rhpctl revoke role'' command did not have the privilege to revoke the built-in GH_SA role from the specified role.",
        "*Action: Grant the GH_SA role to the user running ''rhpctl revoke role'' command.",
      }
    },
    {
      "1144", new String[]
      {
        "built-in GH_CA role cannot be revoked from role \"{0}\" by user \"{1}\" at cluster {2}",
        "*Cause: The user running ''rhpctl revoke role'' command did not have the privilege to revoke the built-in GH_CA role from the specified role.",
        "*Action: Grant the GH_CA and GH_ROLE_ADMIN roles, or the GH_SA role, to the user running the ''rhpctl revoke role'' command.",
      }
    },
    {
      "1145", new String[]
      {
        "User \"{0}\" on cluster \"{1}\" cannot grant the built-in GH_SA role to another user.",
        "*Cause: The user running ''rhpctl grant role'' command did not have the privilege to grant the built-in GH_SA role to another user.",
        "*Action: Grant the GH_SA role to the user running ''rhpctl grant role'' command.",
      }
    },
    {
      "1146", new String[]
      {
        "User \"{0}\" on cluster \"{1}\" cannot grant the built-in GH_CA role to another user.",
        "*Cause: The user running ''rhpctl grant role'' command did not have the privilege to grant the built-in GH_CA role to another user.",
        "*Action: Grant the GH_CA and GH_ROLE_ADMIN roles, or the GH_SA role, to the user running the ''rhpctl grant role'' command.",
      }
    },
    {
      "1147", new String[]
      {
        "User \"{0}\" on cluster \"{1}\" cannot grant the built-in GH_SA role to another role.",
        "*Cause: The user running ''rhpctl grant role'' command did not have the privilege to grant the built-in GH_SA role to another role.",
        "*Action: Grant the GH_SA role to the user running ''rhpctl grant role'' command.",
      }
    },
    {
      "1148", new String[]
      {
        "User \"{0}\" on cluster \"{1}\" cannot grant the built-in GH_CA role to another role.",
        "*Cause: The user running ''rhpctl grant role'' command did not have the privilege to grant the built-in GH_CA role to another role.",
        "*Action: Grant the GH_CA and GH_ROLE_ADMIN roles, or the GH_SA role, to the user running the ''rhpctl grant role'' command.",
      }
    },
    {
      "1149", new String[]
      {
        "The source working copy version and the patched working copy version are different.",
        "*Cause: An attempt to move the database failed because the source and patched working copy versions are different.",
        "*Action: Ensure that the source and patched working copy versions are the same for the move database operation.",
      }
    },
    {
      "1150", new String[]
      {
        "The source working copy owner and the patched working copy owner are different.",
        "*Cause: An attempt to move the database failed because the source and patched working copy owners are different.",
        "*Action: Ensure that the source and patched working copy owners are the same for the move database operation.",
      }
    },
    {
      "1151", new String[]
      {
        "The database ''move'' for the specified workingcopy cannot be performed from " +
        " Rapid Home Provisioning Client (RHPC) \"{0}\".",
        "*Cause: The working copy was not created by this Rapid Home " +
        "Provisioning Client.",
        "*Action: Execute the command from the cluster that created this working copy."
      }
    },
    {
      "1152", new String[]
      {
        "operation not allowed because client authentication failed",
        "*Cause: A 'rhpctl' request was not processed because client authentication failed at the server.",
        "*Action: Run the 'rhpctl' command from a valid Rapid Home Provisioning client."
      }
    },
    {
      "1153", new String[]
      {
        "failed to validate the client authentication",
        "*Cause: An internal error occurred.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {
      "1154", new String[]
      {
        "Complete: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1155", new String[]
      {
        "Configured databases: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1156", new String[]
      {
        "Host from which RHPC last registered: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1157", new String[]
      {
        "Port number last registered by RHPC: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1158", new String[]
      {
        "User \"{0}\" on cluster \"{1}\" cannot revoke the built-in GH_SA role from another user.",
        "*Cause: The user issuing a ''rhpctl revoke role'' command did not have the privilege to revoke the built-in GH_SA role from another user.",
        "*Action: To enable the revocation, grant the GH_SA role to the user.",
      }
    },
    {
      "1159", new String[]
      {
        "User \"{0}\" on cluster \"{1}\" cannot revoke the built-in GH_CA role from another user.",
        "*Cause: The user issuing a ''rhpctl revoke role'' command did not have the privilege to revoke the built-in GH_CA role from another user.",
        "*Action: Grant the GH_CA and GH_ROLE_ADMIN roles, or the GH_SA role, to the user running the ''rhpctl revoke role'' command.",
      }
    },
    {
      "1160", new String[]
      {
        "User \"{0}\" lacks the authority to perform the ''export client'' operation.",
        "*Cause: The user running the ''rhpctl export client'' command did not have the required authorization.",
        "*Action: Request the authorization from your administrator or perform the operation from a user ID that has the required authorization.",
      }
    },
    {
      "1161", new String[]
      {
        "The source working copy and the patched working copy cannot be the same.",
        "*Cause: An attempt to move the database was rejected because the specified source and patched working copies are the same.",
        "*Action: Ensure that the source and patched working copy are different for the move database operation.",
      }
    },
    {
      "1162", new String[]
      {
        "operation not allowed because user authentication failed for user \"{0}\"",
        "*Cause: A RHPCTL request was not processed because user authentication failed at the server.",
        "*Action: Run the ''rhpctl'' command as a user whose primary group is the ''oinstall'' group.",
      }
    },
    {
      "1163", new String[]
      {
        "unable to create working copy \"{0}\" because maximum number of snapshots has been reached for image \"{1}\"",
        "*Cause: An attempt to create a working copy failed because the maximum number of snapshots has been reached for the image.",
        "*Action: Import a copy of the same image by running ''rhpctl import image'' command and then retry the operation.",
      }
    },
    {
      "1164", new String[]
      {
        "failed to create a volume for import image because the configured disk group \"{0}\" does not have enough available space. Detailed error:\n{1}",
        "*Cause: An attempt to create a volume for an import image failed because the configured disk group did not have enough available space.",
        "*Action: Add more disks to the configured disk group.",
      }
    },
    {
      "1165", new String[]
      {
        "unable to create volume because the generated volume name already exists",
        "*Cause: An attempt to create a volume failed because the number of tries attempted for generating the volume name was exhausted.",
        "*Action: Retry the command.",
      }
    },
    {
      "1166", new String[]
      {
        "unable to create image \"{0}\" from working copy \"{1}\" because maximum number of snapshots has been reached",
        "*Cause: An attempt to create a image from the working copy failed because the maximum number of snapshots has been reached.",
        "*Action: Issue ''rhpctl import image'' specifying the working copy path for ''-path'' to create a new image.",
      }
    },
    {
      "1167", new String[]
      {
        "HA VIP resource does not exist in Oracle Clusterware.",
        "*Cause: An attempt to add Rapid Home Provisioning Client failed because no HA VIP resource was registered with Oracle Clusterware.",
        "*Action: Use the command 'srvctl add havip' on the Rapid Home Provisioning Server cluster to create a HA VIP resource."
      }
    },
    {
      "1168", new String[]
      {
        "Templates with Data files: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1169", new String[]
      {
        "Templates without Data files: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1170", new String[]
      {
        "The default templates directory \"{0}\" does not exist in the image specified.",
        "*Cause: The image created on the Rapid Home Provisioning Server did not contain the templates directory.",
        "*Action: Specify an image that includes the templates directory as shown in the message."
      }
    },
    {
      "1171", new String[]
      {
        "Stopping export file system ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1172", new String[]
      {
        "Removing export file system ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1173", new String[]
      {
        "Removing storage for working copy ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1174", new String[]
      {
        "Deleting snapshot for working copy \"{0}\" with working copy path \"{1}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1175", new String[]
      {
        "Deleting snapshot for image \"{0}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1176", new String[]
      {
        "Removing image from the series \"{0}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1177", new String[]
      {
        "Deleting image from the repository ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1178", new String[]
      {
        "Creating client data ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1179", new String[]
      {
        "Deleting site from the repository ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1180", new String[]
      {
        "Finding ACFS file system of the image \"{0}\" with home path \"{1}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1181", new String[]
      {
        "Creating snapshot for image \"{0}\" from working copy \"{1}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1182", new String[]
      {
        "Starting export file system for image \"{0}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1183", new String[]
      {
        "Client data created for user \"{0}\".",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1184", new String[]
      {
        "Creating a new ACFS file system for image \"{0}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1185", new String[]
      {
        "Changing the home ownership ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1186", new String[]
      {
        "Adding storage for image ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1187", new String[]
      {
        "Adding storage for working copy ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1188", new String[]
      {
        "failed to add client on Rapid Home Provisioning Server (RHPS) " +
        "because neither GNS server nor GNS client are configured on this " +
        "cluster",
        "*Cause: A 'rhpctl add client' command failed because neither GNS " +
        "server nor GNS client was configured on this cluster.",
        "*Action: Configure either GNS server or GNS client using the " +
        "command 'srvctl add gns' in this cluster and retry the command."
      }
    },
    {
      "1189", new String[]
      {
        "provisioning of databases not supported on working copy of image type \"{0}\"",
        "*Cause: An attempt to create or delete a database was rejected because the working copy was not created from an image of type ORACLEDBSOFTWARE.",
        "*Action: Specify a working copy that was created from an image of type ORACLEDBSOFTWARE.",
      }
    },
    {
      "1190", new String[]
      {
        "The database \"{0}\" was not created using working copy \"{1}\".",
        "*Cause: An attempt to delete the specified database was rejected because the working copy specified was not the one used to create the database.",
        "*Action: Specify a working copy with which the database was created.",
      }
    },
    {
      "1191", new String[]
      {
        "The specified working copy \"{0}\" is not provisioned on the cluster \"{1}\".",
        "*Cause: An attempt to add a database was rejected because the specified working copy was not provisioned on this cluster.",
        "*Action: Specify a working copy that is provisioned on the cluster on which the ''rhpctl add database'' is issued.",
      }
    },
    {
      "1192", new String[]
      {
        "failed to create database \"{0}\" because the specified working copy was not created properly",
        "*Cause: An attempt to add a database was rejected because the specified working copy was not created properly.",
        "*Action: Specify the command ''rhpctl add workingcopy'' to properly create the working copy and retry the command.",
      }
    },
    {
      "1193", new String[]
      {
        "Starting to move database from \"{0}\" to \"{1}\" on client cluster",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1194", new String[]
      {
        "Completed the 'move database' operation on client cluster",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1195", new String[]
      {
        "The '-path' option required for creating working copy on the client " +
        "cluster is not specified.",
        "*Cause: The attempt to move database using 'rhpctl move database' was rejected because",
        "*Action: Retry the 'rhpctl move database' command specifying the '-path' option."
      }
    },
    {
      "1196", new String[]
      {
        "The '-image' option required for creating the working copy is not specified.",
        "*Cause: The attempt to move the database using 'rhpctl move database' " +
        "failed because the '-image' option was not specified.  The " +
        "'-image' option is required to create a new working copy to " +
        "specify the image from which to create the working copy.",
        "*Action: Either request a new working copy using both -image and " +
        "-patchedwc or specify an existing working copy using  the " +
        "-patchedwc option."
      }
    },
    {
      "1197", new String[]
      {
        "The patched working copy was not created from an image of type ORACLEDBSOFTWARE.",
        "*Cause: An attempt to move the database failed because the patched working copy was not created from an image of type ORACLEDBSOFTWARE.",
        "*Action: Ensure that the patched working copy is created from an image of type ORACLEDBSOFTWARE.",
      }
    },
    {
      "1198", new String[]
      {
        "The source working copy is incomplete.",
        "*Cause: The source working copy was in a partially completed state.",
        "*Action: Retry the 'rhpctl move database' command after ensuring " +
        "that the source working copy has been created successfully."
      }
    },
    {
      "1199", new String[]
      {
        "Starting to  move database from \"{0}\" to \"{1}\" on server cluster",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1200", new String[]
      {
        "Completed the 'move database' operation on server cluster",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1201", new String[]
      {
        "cannot add image from working copy \"{0}\" because creation of this working copy was not complete.",
        "*Cause: An attempt to add an image from a working copy was rejected because creation of the specified working copy was not complete.",
        "*Action: Specify a complete working copy from which add the image.",
      }
    },
    {
      "1202", new String[]
      {
        "Nothing to modify.",
        "*Cause: No options were specified to modify.",
        "*Action: Specify at least one option to modify. See the command usage for available options.",
      }
    },
    {
      "1203", new String[]
      {
        "cannot add working copy from image \"{0}\" because creation of this image was not complete",
        "*Cause: An attempt to add a working copy from an image was rejected because creation of the specified image was not complete.",
        "*Action: Specify a complete image from which to add the working copy.",
      }
    },
    {
      "1204", new String[]
      {
        "The specified working copy has no databases to move.",
        "*Cause: An attempt to move a database from a working copy failed because the specified working copy did not have a database configured.",
        "*Action: Specify a working copy that has at least one database.",
      }
    },
    {
      "1205", new String[]
      {
        "The source working copy was not created from an image of type ORACLEDBSOFTWARE.",
        "*Cause: An attempt to move a database failed because the source working copy was not created from an image of type ORACLEDBSOFTWARE.",
        "*Action: Ensure that the source working copy was created from an image of type ORACLEDBSOFTWARE for the move database operation.",
      }
    },
    {
      "1206", new String[]
      {
        "The ''-oraclebase'' option is not allowed when creating working copy \"{0}\" for image \"{1}\" because the image type of this working copy is not ORACLEDBSOFTWARE.",
        "*Cause: An attempt to add a working copy was rejected because the ''-oraclebase'' option was specified to create a working copy from an image with the type SOFTWARE. The ''-oraclebase'' option is valid only for images of type ORACLEDBSOFTWARE.",
        "*Action: Retry the command ''rhpctl add workingcopy'' without the ''-oraclebase'' option or specify a working copy that was created from an image of type ORACLEDBSOFTWARE.",
      }
    },
    {
      "1207", new String[]
      {
        "failed to delete database \"{0}\" because the specified working copy {1} is not provisioned on this cluster",
        "*Cause: An attempt to delete a database was rejected because the specified working copy was not provisioned on this cluster.",
        "*Action: Specify a working copy that is provisioned on the cluster on which the ''rhpctl delete database'' is issued.",
      }
    },
    {
      "1208", new String[]
      {
        "Shared storage verification failed for path \"{0}\". Detailed error: \"{1}\"",
        "*Cause: An invalid value was specified for the ''-storage'' option. Either the storage does not exist, or it is not shared.",
        "*Action: Ensure that the location specified with the ''-storage'' option exists, is shared and is writable, and rerun the command.",
      }
    },
    {
      "1209", new String[]
      {
        "unable to delete working copy \"{0}\" because it contains databases and the force option was not specified",
        "*Cause: An attempt to delete the working copy was rejected because databases were configured to run from the working copy and the ''-force'' option was not specified.",
        "*Action: Either specify the ''-force'' option or delete all databases in the working copy before attempting to delete the working copy.",
      }
    },
    {
      "1210", new String[]
      {
        "unable to delete working copy \"{0}\" because it contains one or more running databases",
        "*Cause: An attempt to delete the working copy was rejected because the working copy contained one or more running databases.",
        "*Action: Either stop the running databases using ''srvctl stop database'' or delete all databases configured to run from the working copy and retry the ''delete'' command.",
      }
    },
    {
      "1211", new String[]
      {
        "User \"{0}\" lacks the authority to perform the operation.",
        "*Cause: The user did not have the required authorization to run the command.",
        "*Action: Request the authorization from your administrator or perform the operation as a user ID that has the required authorization.",
      }
    },
    {
      "1212", new String[]
      {
        "unable to delete user \"{0}\" because working copies \"{1}\" are owned by this user",
        "*Cause: An attempt to delete a given user failed because the user owned one or more working copies in the repository.",
        "*Action: Delete the working copies owned by the user supplied and then delete the user.",
      }
    },
    {
      "1213", new String[]
      {
        "option \"{0}\" is not allowed from a Rapid Home Provisioning Client",
        "*Cause: An option was supplied which can only be used from a Rapid Home Provisioning Server.",
        "*Action: Either execute the command with the option from a Rapid Home Provisioning Server or avoid the use of the option from a Rapid Home Provisioning Client.",
      }
    },
    {
      "1214", new String[]
      {
        "Images: ",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1215", new String[]
      {
        "Images Series: ",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1216", new String[]
      {
        "Working Copies: ",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1217", new String[]
      {
        "Invalid value \"{0}\" specified for database template option.",
        "*Cause: The ''-dbtemplate'' option value specified is neither an absolute path nor of the form ''<image_name>:<relative_path_of_template>''.",
        "*Action: Supply a valid dbtemplate path and retry."
      }
    },
    {
      "1218", new String[]
      {
        "failed to export the image file system specified by the database template option value \"{0}\"",
        "*Cause: An error occurred while attempting to export the database template image file system.",
        "*Action: Examine the accompanying errors for more information.",
      }
    },
    {
      "1219", new String[]
      {
        "failed to remove the export file system for the image specified by the database template option",
        "*Cause: An error occurred while attempting to remove the export file system for the database template image.",
        "*Action: Examine the accompanying errors for more information.",
      }
    },
    {
      "1220", new String[]
      {
        "failed to export the database template image file system because creation of the image \"{0}\" was not complete",
        "*Cause: An attempt to export a database template image file system was rejected because creation of the specified image was not complete.",
        "*Action: Specify a complete image and retry the operation.",
      }
    },
    {
      "1221", new String[]
      {
        "UNUSED",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1222", new String[]
      {
        "The specified database template path \"{0}\" does not exist",
        "*Cause: An attempt to create a database failed because the specified database template path does not exist.",
        "*Action: Ensure that the specified database template path exists and retry."
      }
    },
    {
      "1223", new String[]
      {
        "The specified template file \"{0}\" does not exist on nodes {1}.",
        "*Cause: The specified database template file did not exist either on all of the specified nodes for administration managed database, or on all of the cluster nodes for policy managed database.",
        "*Action: Ensure that the database template file specified with the ''-dbtemplate'' option exists either on all of the specified nodes for administration managed database, or on all of the cluster nodes for policy managed database."
      }
    },
    {
      "1224", new String[]
      {
        "cannot create a single instance database on multiple nodes \"{0}\"",
        "*Cause: The value specified for the ''-node'' option contained multiple nodes.",
        "*Action: Specify a single node that is part of the cluster for the ''-node'' option and retry.",
      }
    },
    {
      "1225", new String[]
      {
        "failed to add a working copy from image {0} because file system {1} contained within volume device {2} is offline",
        "*Cause: An attempt to add a working copy failed because the file system resource of the image supplied was offline.",
        "*Action: Use the ''srvctl start filesystem'' command with corresponding volume device to start the file system resource for the image; then retry the command.",
      }
    },
    {
      "1226", new String[]
      {
        "The source working copy is configured in a different cluster from the patched working copy",
        "*Cause: An attempt to move the database failed because the source and patched working copies are configured in different clusters.",
        "*Action: Ensure that the source and patched working copies are configured in the same cluster.",
      }
    },
    {
      "1227", new String[]
      {
        "The '-path' option is not allowed when moving a database on Rapid Home Provisioning Server (RHPS).",
        "*Cause: An attempt to move a database on a Rapid Home Provisioning Server failed because the '-path' option was specified without remote provisioning.",
        "*Action: Retry the command 'rhpctl move database' without the '-path' option.",
      }
    },
    {
      "1228", new String[]
      {
        "failed to write a checkpoint for the operation because the checkpoint file system \"{0}\" is not mounted",
        "*Cause: Writing the checkpoint for the previous operation failed because the checkpoint file system was offline.",
        "*Action: Use the ''srvctl start filesystem'' command to start the file system resource for checkpoints and retry the command.",
      }
    },
    {
      "1229", new String[]
      {
         "No disk group has been configured for Rapid Home Provisioning Client.",
         "*Cause: An attempt to create a local file system failed because no disk group was configured.",
         "*Action: Use 'srvctl modify rhpclient' command to add a disk group and retry."
      }
    },
    {
      "1230", new String[]
      {
        "Storage type: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1231", new String[]
      {
        "Client local disk group: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1232", new String[]
      {
        "Client local volume: {0}",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1233", new String[]
      {
        "The specified ''-path'' option value \"{0}\" is on ACFS",
        "*Cause: The working copy could not be added because ''-path'' option value was on ACFS.",
        "*Action: Ensure that the ''-path'' option value is a shared path that is not on ACFS.",
      }
    },
    {
      "1234", new String[]
      {
        "unable to add image \"{0}\" from workingcopy \"{1}\" using local storage",
        "*Cause: The working copy was stored on local storage on the Rapid Home Provisioning " +
                  "Client cluster.",
        "*Action: Use ''rhpctl import image'' to add the image."
      }
    },
    {
      "1235", new String[]
      {
        "path \"{0}\" is not writable by \"{1}\"",
        "*Cause: The specified path for local storage on the Rapid Home Provisioning Client " +
                   "did not have write access by the user.",
        "*Action: Ensure that the ''-path'' option value has writable permission for the user."
      }
    },
    {
      "1236", new String[]
      {
        "path \"{0}\" does not have \"{1}\" KB of free space on nodes {2}",
        "*Cause: There was insufficient free space on the nodes to copy the working copy.",
        "*Action: Ensure that the specified path has sufficient free space on all nodes of the cluster."
      }
    },
    {
      "1237", new String[]
      {
        "cannot delete built-in user \"{0}\"",
        "*Cause: An attempt to delete a given user failed because the specified user was a " +
                  "built-in user.",
        "*Action: Do not try to delete a built-in user."
      }
    },
    {
      "1238", new String[]
      {
        "specified server pool \"{0}\" has no candidate server for single instance database \"{1}\"",
        "*Cause: An attempt to create a single instance database failed because the specified " +
                  "server pool did not have a configured candidate server.",
        "*Action: Specify a different server pool with a maximum of one server, or " +
                   "modify the specified server pool using the command ''srvctl modify srvpool'' with " +
                   "''-servers'' option to configure exactly one candidate server."
      }
    },
    {
      "1239", new String[]
      {
        "specified server pool \"{0}\" has a maximum size \"{1}\" too large for single instance database {2}",
        "*Cause: An attempt to create a single instance database failed because a server pool " +
                  "with maximum size greater than one server was specified.",
        "*Action: Specify a different server pool with maximum size of one, or " +
                   "modify the specified server pool using the command ''srvctl modify srvpool'' with " +
                   "''-max 1'' option to have at most one server."
      }
    },
    {
      "1240", new String[]
      {
        "specified server pool \"{0}\" has more than one candidate server",
        "*Cause: An attempt to create a single instance database failed because a server pool " +
                  "with more than one candidate server was specified.",
        "*Action: Specify a different server pool with a maximum of one server, or " +
                   "modify the specified server pool using the command ''srvctl modify srvpool'' with " +
                   "''-servers'' option to configure exactly one candidate server."
      }
    },
    {
      "1241", new String[]
      {
        "The path \"{0}\" specified for the working copy duplicates the internal path used to mount working copy.",
        "*Cause: An attempt to add a working copy was rejected because the specified path duplicates the internal path used to mount the working copy.",
        "*Action: Specify a different path and retry.",
      }
    },
    {
      "1242", new String[]
      {
        "failed to add a working copy with local storage type because " +
        "no path option was specified and no disk group was configured for the " +
        "Rapid Home Provisioning Client cluster",
        "*Cause: A command to add a working copy with local storage type was issued without the path option and for a Rapid Home Provisioning Client cluster that had no configured disk group.",
        "*Action: Specify the '-path' option or configure a disk group for the " +
        "Rapid Home Provisioning client with 'srvctl modify rhpclient' and retry the command."
      }
    },
    {
      "1243", new String[]
      {
        "An attempt to create a working copy from image \"{0}\" failed because it is for the \"{1}\" platform, whereas the detected platform is {2}.",
        "*Cause: The image supplied was for a different platform than the one for which the working copy was requested.",
        "*Action: Retry the command specifying an image created for the target platform."
      }
    },
    {
      "1244", new String[]
      {
        "Cannot grant any role to a root user",
        "*Cause: An attempt was made to grant a role to a root user.",
        "*Action: Specify a different user and retry."
      }
    },
    {
      "1245", new String[]
      {
        "User \"{0}\" for cluster \"{1}\" is the owner of image \"{2}\".",
        "*Cause: An attempt to disallow the user access from the image failed because the user owned the image.",
        "*Action: Specify a different user and retry."
      }
    },
    {
      "1246", new String[]
      {
        "Role \"{0}\" cannot be disallowed from image \"{1}\".",
        "*Cause: An attempt to disallow the role access from the image failed because the role was a built-in role associated with the image and was not granted access using the ''rhpctl allow image'' command.",
        "*Action: Specify a different role and retry."
      }
    },
    {
      "1247", new String[]
      {
        "Role \"{0}\" cannot be allowed for image \"{1}\".",
        "*Cause: An attempt to allow the role access to the image failed because the role was a built-in role associated with the image.",
        "*Action: Specify a different role and retry."
      }
    },
    {
      "1248", new String[]
      {
        "cannot grant role \"{0}\" to a built-in role \"{1}\"",
        "*Cause: An attempt was made to grant a role to a built-in role.",
        "*Action: Specify a non built-in role for the ''-grantee'' option and retry."
      }
    },
    {
      "1249", new String[]
      {
        "cannot revoke role \"{0}\" from a built-in role \"{1}\"",
        "*Cause: An attempt was made to revoke a role from a built-in role.",
        "*Action: Specify a non built-in role for the ''-grantee'' option and retry."
      }
    },
    {
      "1250", new String[]
      {
        "cannot revoke role \"{0}\" from role \"{1}\" because role \"{1}\" has only one associated role",
        "*Cause: An attempt to revoke a role from another role with only one associated role failed because that role was a user defined role.",
        "*Action: Specify a user defined role with more than one associated roles for the ''-grantee'' option and retry."
      }
    },
    {
      "1251", new String[]
      {
        "Role \"{0}\" cannot start with \"GH_\".",
        "*Cause: An attempt to add a role starting with \"GH_\" failed because \"GH_\" is a prefix reserved by Oracle for built-in roles.",
        "*Action: Specify another role name and retry."
      }
    },
    {
      "1252", new String[]
      {
        "Making a local copy ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1253", new String[]
      {
        "Starting transfer for remote copy ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1254", new String[]
      {
        "Creating local storage ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1255", new String[]
      {
        "Creating local ACFS file system ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1256", new String[]
      {
        "Starting local ACFS file system ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1257", new String[]
      {
        "failed to import image \"{0}\"",
        "*Cause: An error occurred while attempting to import an image.",
        "*Action: Examine the accompanying error messages for more information.",
      }
    },
    {
      "1258", new String[]
      {
        "The specified patched working copy is incomplete.",
        "*Cause: The patched working copy was in a partially completed state.",
        "*Action: Use the 'rhpctl add workingcopy' command to create a complete patched working copy. Ensure " +
        "that options such as '-oraclebase', '-user', and '-client' are set the same as in the source working copy. " +
        "Then retry 'rhpctl move database' command."
      }
    },
    {
      "1259", new String[]
      {
        "Image platform: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1260", new String[]
      {
        "Cluster Verification checks for database home provisioning " +
        " failed for the specified working copy {0}.",
        "*Cause: One or more Cluster Verification checks for database home provisioning failed.",
        "*Action: Review the underlying error messages and take appropriate action."
      }
    },
    {
      "1261", new String[]
      {
        "unable to add database {0} because the specified working copy {1} already exists",
        "*Cause: An attempt to add the specified database using ''rhpctl add workingcopy'' was rejected because the working copy specified was already in existence.",
        "*Action: Use ''rhpctl add database'' command to create the database on an existing working copy or use ''rhpctl add workingcopy'' specifying a different working copy."
      }
    },
    {
      "1262", new String[]
      {
        "unable to verify the existence of the specified file {0} on nodes {1}",
        "*Cause: An error occurred while attempting to access the specified database template file.",
        "*Action: Examine the accompanying errors for more information."
      }
    },
    {
      "1263", new String[]
      {
        "The options '-storagetype LOCAL' and '-path' with non-ACFS path are required for provisioning pre 11.2 version database home",
        "*Cause: An attempt to provision a pre 11.2 version database home was rejected because it can only be provisioned on local, non-ACFS storage.",
        "*Action: Retry the operation with the option '-storagetype LOCAL' and a non-ACFS path specified for the '-path' option."
      }
    },
    {
      "1264", new String[]
      {
        "The '-nodes' option is required for pre 11.2 version database because it cannot be policy-managed.",
        "*Cause: An attempt to create a policy-managed database failed because only administrator-managed databases are supported in pre 11.2 version.",
        "*Action: Retry the operation with '-nodes' option to create an administrator-managed database."
      }
    },
    {
      "1265", new String[]
      {
        "The version of the specified home is {0} and is not 10.2.0.5.",
        "*Cause: An attempt to import a version 10.2 image was rejected because the specified Oracle home was not version 10.2.0.5.",
        "*Action: Retry the operation with a version 10.2.0.5 Oracle home specified for the ''-path'' option."
      }
    },
    {
      "1266", new String[]
      {
        "The version of the specified home is {0} and is not supported.",
        "*Cause: An attempt to import a version 11.1 image was rejected because this version is not supported.",
        "*Action: Retry the operation specifying a valid version (10.2.0.5 or 11.2 and above) of Oracle home for the ''-path'' option."
      }
    },
    {
      "1267", new String[]
      {
        "failed to add a database {0} using working copy {1} because the image file system {2} using the volume device {3} is offline",
        "*Cause: An attempt to add a database failed because the file system resource of the image containing the working copy supplied was offline.",
        "*Action: Use the ''srvctl start filesystem'' command with the corresponding volume device to start the file system resource for the image containing the working copy; then retry the command.",
      }
    },
    {
      "1268", new String[]
      {
        "failed to add a database {0} using working copy {1} because the file system {2} using volume device {3} is offline in the Rapid Home Provisioning Client cluster",
        "*Cause: An attempt to add a database failed because the file system resource in the Rapid Home Provisioning Client containing the working copy supplied was offline.",
        "*Action: Use the ''srvctl start filesystem'' command in the Rapid Home Provisioning Client cluster with the corresponding volume device to start the indicated file system resource; then retry the command.",
      }
    },
    {
      "1269", new String[]
      {
        "failed to delete a working copy {0} because the image file system {1} using the volume device {2} is offline",
        "*Cause: An attempt to delete a working copy failed because the file system resource of the image containing the working copy supplied was offline.",
        "*Action: Use the ''srvctl start filesystem'' command with the corresponding volume device to start the file system resource for the image containing the working copy; then retry the command.",
      }
    },
    {
      "1270", new String[]
      {
        "failed to delete a working copy {0} because the file system {1} using volume device {2} is offline in the Rapid Home Provisioning Client cluster",
        "*Cause: An attempt to delete a working copy failed because the file system resource in the Rapid Home Provisioning Client containing the working copy supplied was offline.",
        "*Action: Use the ''srvctl start filesystem'' command in the Rapid Home Provisioning Client cluster with the corresponding volume device to start the indicated file system resource; then retry the command.",
      }
    },
    {
      "1271", new String[]
      {
        "failed to move database using working copy {0} because the image file system {1} using the volume device {2} is offline",
        "*Cause: An attempt to move database failed because the file system resource of the image containing the working copy supplied was offline.",
        "*Action: Use the ''srvctl start filesystem'' command with the corresponding volume device to start the file system resource for the image containing the working copy; then retry the command.",
      }
    },
    {
      "1272", new String[]
      {
        "failed to move database using working copy {0} because the file system {1} using volume device {2} is offline in the Rapid Home Provisioning Client cluster",
        "*Cause: An attempt to move database failed because the file system resource in the Rapid Home Provisioning Client containing the working copy supplied was offline.",
        "*Action: Use the ''srvctl start filesystem'' command in the Rapid Home Provisioning Client cluster with the corresponding volume device to start the indicated file system resource; then retry the command.",
      }
    },
    {
      "1273", new String[]
      {
        "The specified Oracle home path {0} is already in use by working copy {1} on site {2}.",
        "*Cause: An attempt to add the specified working copy was rejected because the specified Oracle home path was already in use.",
        "*Action: Retry the command specifying the path for an Oracle home that is not already in use."
      }
    },
    {
      "1274", new String[]
      {
        "The directory indicated by the specified NFS Oracle home path {0} was not empty on nodes {1}.",
        "*Cause: An attempt to add the specified working copy was rejected because the working copy will be NFS mounted on the directory specified by the path, making the existing files inaccessible.",
        "*Action: Retry the command specifying the path for an Oracle home that is empty."
      }
    },
    {
      "1275", new String[]
      {
        "failed to verify the emptiness of the specified directory {0} on nodes {1}",
        "*Cause: An error occurred while attempting to access the specified directory.",
        "*Action: Examine the accompanying errors for more information."
      }
    },
    {
      "1276", new String[]
      {
        "failed to delete Rapid Home Provisioning Client (RHPC) because it was running",
        "*Cause: An attempt to delete a Rapid Home Provisioning Client (RHPC) failed because it was running on the client cluster.",
        "*Action: Either specify the '-force' option on the delete command, or first issue 'srvctl stop rhpclient' on the client cluster.",
      }
    },
    {
      "1277", new String[]
      {
        "The directory indicated by the specified local Oracle home path {0} was not empty on nodes {1}.",
        "*Cause: An attempt to add the specified working copy was rejected because a non-empty directory may contain files that belong to other Oracle software homes when the storage type is LOCAL.",
        "*Action: Retry the command specifying the path for an Oracle home that is empty."
      }
    },
    {
      "1278", new String[]
      {
        "No working copy has been configured on cluster \"{0}\"",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1279", new String[]
      {
        "No working copy has been configured of image \"{0}\" on cluster \"{1}\"",
        "*Cause:",
        "*Action:",
      }
    },
    {
      "1280", new String[]
      {
        "The revoke operation failed because role \"{0}\" is not granted to role \"{1}\".",
         "*Cause: An attempt to revoke a role from the grantee role failed because the role had not been granted to the grantee role.",
         "*Action: Specify a role that is part of the associated roles of the grantee role."
      }
    },
    {
      "1281", new String[]
      {
        "failed to add a working copy because the database version is not compatible with ASM client",
        "*Cause: An attempt to add a working copy on an ASM client cluster was rejected because the database version was 12.1.0.1 or lower. ASM client access is supported only for database versions 12.1.0.2 or higher.",
        "*Action: Retry the command with a database version of 12.1.0.2 or higher, or on a cluster including the ASM server."
      }
    },
    {
      "1282", new String[]
      {
        "The '-path' option required for creating a working copy using local storage on an ASM client cluster is not specified.",
        "*Cause: The attempt to create a working copy using local storage on an ASM client cluster was rejected because the '-path' option was not specified.",
        "*Action: Retry the 'rhpctl add workingcopy' command specifying the '-path' option."
      }
    },
    {
      "1283", new String[]
      {
        "Authentication failure while connecting to Rapid Home Provisioning Client (RHPC)",
        "*Cause: An attempt to connect to the Rapid Home Provisioning Client failed because the connection could not be authenticated.",
        "*Action: Perform the following steps and retry the command:\n" +
                  "         1) Generate the credentials file at Rapid Home Provisioning Server using the 'rhpctl export client' command\n" +
                  "         2) Securely transfer the credentials file from Rapid Home Provisioning Server to Rapid Home Provisioning Client\n" +
                  "         3) Modify the Rapid Home Provisioning Client credentials with the credentials file using the 'srvctl modify rhpclient' command on the client cluster."
      }
    },
    {
      "1284", new String[]
      {
        "Rapid Home Provisioning Client \"{0}\" was never started.",
        "*Cause: The Rapid Home Provisioning Client daemon did not register its endpoint with the Rapid Home Provisioning Server.",
        "*Action: Add and start Rapid Home Provisioning Client on the remote cluster.",
      }
    },
    {
      "1285", new String[]
      {
        "failed to create database \"{0}\" because the database version {1} does not support the options ''-cdb'', ''-numberOfPDBs'' and ''-pdbName''",
        "*Cause: An attempt to add a database was rejected because the database version was 12.1.0.0 or lower. The options ''-cdb'', ''-numberOfPDBs'' and ''-pdbName'' are supported only for database versions 12.1.0.1 or higher.",
        "*Action: Retry the command with a database version of 12.1.0.1 or higher, or do not use the options ''-cdb'', ''-numberOfPDBs'' and ''-pdbName''.",
      }
    },
    {
      "1286", new String[]
      {
        "Option -datafileDestination does not specify the absolute path to create a database of a version before 11.2.",
        "*Cause: An attempt to create a database of a version before 11.2 failed because the '-datafileDestination' argument was not an absolute path.",
        "*Action: Supply an absolute path for the '-datafileDestination' option and retry the command."
      }
    },
    {
      "1287", new String[]
      {
        "failed to move database because the software home path for working copy {0} is shared and the one for working copy {1} is not",
        "*Cause: An attempt to move a database between Oracle homes was rejected because one Oracle home was shared and the other was not.",
        "*Action: Either specify source and destination Oracle homes that are both shared, or specify source and destination Oracle homes that are both non-shared."
      }
    },
    {
      "1288", new String[]
      {
        "Option {0} is set to the following default value: {1}.",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1289", new String[]
      {
        "failed to move database because the path was not provided for the patched working copy",
        "*Cause: An attempt to move a database between Oracle homes was rejected because the source working copy is not shared and the path was not provided for the patched working copy.",
        "*Action: Either specify source and destination Oracle homes that are both shared, or specify a valid path for the patched working copy."
      }
    },
    {
      "1290", new String[]
      {
        "unable to create snapshot for the database template because maximum number of snapshots has been reached for image \"{0}\"",
        "*Cause: An attempt to create a database failed because the maximum number of snapshots had been reached for the image.",
        "*Action: Import a copy of the same image by running the command ''rhpctl import image'' and retry the operation specifying the new image.",
      }
    },
    {
      "1291", new String[]
      {
        "Deleting snapshot for database template \"{0}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1292", new String[]
      {
        "Creating snapshot for database template \"{0}\" ...",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1293", new String[]
      {
        "Rerun of ''add workingcopy'' rejected because -{0} option differs from the one originally specified: {1}.",
        "*Cause:  A rerun of an ''add workingcopy'' request failed because one of the options specified did not match the one used originally.",
        "*Action: Retry the command with the same option entered on the first run of the command."
      }
    },
    {
      "1294", new String[]
      {
        "The '-nonrolling' option is required for moving a release 11.1 or earlier database.",
        "*Cause: The attempt to move a release 11.1 or earlier database was rejected because the '-nonrolling' option was not specified.",
        "*Action: Retry the command with a release 11.2 or higher database, or specify the '-nonrolling' option."
      }
    },
    {
      "1295", new String[]
      {
        "Interim patches installed: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {
      "1296", new String[]
      {
         "failed to get the directory size of path \"{0}\" during import image of \"{1}\"",
         "*Cause: An attempt to determine directory size during import image failed " +
         "because either the current user or the owner specified does not have read and " +
                   "execute permissions for the specified directory." ,
         "*Action: Ensure that either the current user or the owner specified with ''-pathowner'' has " +
                   "read and execute permissions for the specified directory. " +
                   "Examine the accompanying error messages for more information."
      }
    },
    {
      "1297", new String[]
      {
        "initiating check for whether the source and destination Oracle Homes are both " +
        "shared or both non-shared for the 'move database' operation on client cluster",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1298", new String[]
      {
        "completed the check for the source and destination Oracle Homes on client cluster",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1299", new String[]
      {
        "failed to move database because the user specified '-path' " +
        "or '-image' option for an existing patched working copy",
        "*Cause: An attempt to move database was rejected because the '-path' or '-image' option was specified. " +
        "The '-path' or '-image' option should not be entered if the patched working copy has been created.",
        "*Action: Retry the command without the '-path' or '-image' option."
      }
    },
    {
      "1300", new String[]
      {
        "Database \"{0}\" is not configured in working copy \"{1}\".",
        "*Cause: The specified database did not exist in the supplied working copy.",
        "*Action: Specify a database which is configured in the supplied working copy."
      }
    },
    {
      "1301", new String[]
      {
        "Rapid Home Provisioning Client cluster \"{0}\" GUID {1} does not match the value stored in repository {2}",
        "*Cause: An attempt to connect to the Rapid Home Provisioning Server failed because the cluster GUID of the Rapid Home Provisioning Client did not match the cluster GUID stored in the Rapid Home Provisioning Server repository.",
        "*Action: Contact the Rapid Home Provisioning Server site administrator to enable the client."
      }
    },
    {
      "1302", new String[]
      {
        "starting to move the following databases: \"{0}\"",
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },
    {
      "1303", new String[]
      {
        "The '-pqpool' option is not supported in a non-Exadata environment.",
        "*Cause: The '-pqpool' option was specified in a non-Exadata environment.",
        "*Action: Reissue the command without the '-pqpool' option or with the " +
        "'-pqpool' option in an Exadata environment."
      }
    },
    {
      "1304", new String[]
      {
        "The '-newpqpool' option is not supported in a non-Exadata environment.",
        "*Cause: The '-newpqpool' option was specified in a non-Exadata environment.",
        "*Action: Reissue the command without the '-newpqpool' option or with the " +
        "'-newpqpool' option in an Exadata environment."
      }
    },
    {
      "1305", new String[]
      {
        "PQ pool is supported only on Flex cluster, this cluster {0} is a regular cluster.",
        "*Cause: The ''-pqpool'' option was specified on a regular cluster.",
        "*Action: Reissue the command without the ''-pqpool'' option or with the ''-pqpool'' option on a flex cluster."
      }
    },
    {
      "1306", new String[]
      {
        "New PQ Pool is supported only on Flex cluster, this cluster {0} is a regular cluster.",
        "*Cause: The ''-newpqpool'' option was specified on a regular cluster.",
        "*Action: Reissue the command without the ''-newpqpool'' option or with the ''-newpqpool'' option on a flex cluster."
      }
    },
    {
      "1307", new String[]
      {
        "ACFS is not available on PQ nodes.",
        "*Cause: The ACFS storage type is not available on PQ nodes.",
        "*Action: Use '-pqpool' or '-newpqpool' option with non-ACFS storage types."
      }
    },
    {
      "1308", new String[]
      {
        "missing ''-oraclebase'' option for creating the non-existing patched working copy: {0}",
        "*Cause: An attempt to create a patched working copy was rejected because the ''-oraclebase'' option required for creating a new working copy was not specified.",
        "*Action: Supply ''-oraclebase'' option with the ''rhpctl move database'' command."
      }
    },
    {
      "1309", new String[]
      {
        "Improper ''-oraclebase'' option specified for existing working copy: {0}.",
        "*Cause: An attempt to move the databases was rejected because the ''-oraclebase'' option was specified for an existing patched working copy that does not require it.",
        "*Action: Rerun the ''rhpctl move database'' command without ''-oraclebase'' option."
      }
    },
    {
      "1310", new String[]
      {
        "failed to move database because the software home path {0} is shared and the one for working copy {1} is not",
        "*Cause: An attempt to move a database between Oracle homes was rejected because one Oracle home was shared and the other was not.",
        "*Action: To move databases between Oracle homes, specify source and destination Oracle homes that are either both shared or both non-shared."
      }
    },
    {
      "1311", new String[]
      {
        "Invalid value \"{0}\" specified for the platform option. The valid options are the following:\n{1}",
        "*Cause: The command was rejected because the value specified for the ''-platform option was not a valid OS platform.",
        "*Action: Supply a valid platform and retry the command."
      }
    },
    {
      "1312", new String[]
      {
        "No image has been configured with the specified attributes.",
        "*Cause: Status message",
        "*Action: Not an error",
      }
    },
    {
      "1313", new String[]
      {
        "failed to move database because the path was not provided for the patched working copy",
        "*Cause: An attempt to move a database between Oracle homes was rejected because the source working copy is shared and a shared path was not provided for the patched working copy.",
        "*Action: Either specify source and destination Oracle homes that are both local non-shared, or specify a valid shared path for the patched working copy."
      }
    },
    {
      "1314", new String[]
      {
        "An attempt to import image \"{0}\" failed because the software home specified is for the \"{1}\" platform, whereas the cluster platform is \"{2}\".",
        "*Cause: The software home supplied was for a different platform than the one on cluster.",
        "*Action: Retry the command specifying a software home that matches the cluster platform."
      }
    },
    {
      "1315", new String[]
      {
        "Database type RacOneNode is not supported in pre-11.2 versions.",
        "*Cause: An attempt to create a database of type 'RacOneNode' was rejected because database type RacOneNode is not supported in pre-11.2 versions.",
        "*Action: Retry the operation specifying a supported database type."
      }
    },
    {
      "1316", new String[]
      {
        "The options {0} are not allowed and the ''-nodes'' option is required for pre 11.2 version database because they cannot be policy-managed.",
        "*Cause: An attempt to create a policy-managed database failed because only administrator-managed databases are supported in pre 11.2 version.",
        "*Action: Retry the operation with ''-nodes'' option to create an administrator-managed database."
      }
    },
    {
      "1317", new String[]
      {
        "The owner \"{0}\" of the source home does not match the owner \"{1}\" of the patched working copy \"{2}\".",
        "*Cause: An attempt to move the database failed because the ownership of the source software home path and of the patched working copy are different.",
        "*Action: Create or specify a patched working copy with the same owner as the source home and retry the move database operation."
      }
    },
    {
      "1318", new String[]
      {
        "The database \"{0}\" was not created using software home path \"{1}\".",
        "*Cause: An attempt to delete the specified database was rejected because the indicated software home path was not used to create the database.",
        "*Action: Specify the software home path with which the database was created."
      }
    },
    {
      "1319", new String[]
      {
        "The specified software home path has no databases to move.",
        "*Cause: An attempt to move a database from a software home path failed because the specified software home path did not have any databases configured.",
        "*Action: Specify a software home path that has at least one database."
      }
    },
    {
      "99999", new String[]
      {
        "Dummy message",
        "Cause",
        "Action"
      }
    }
  };
}
